/*
 * Declares one call that takes a round id and an int score, and returns the resulting SmashScore
 * as LiveData of a Result.
 */
package io.voodoo.smash.domain.repository;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashScore;

/**
 * Registers the user's score for one round.
 */
public interface RoundRepository {
    public LiveData<Result<SmashScore>> loadRound(String roundId, int score, CoroutineContext context);
}
