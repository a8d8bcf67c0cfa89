package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashScore;

/**
 * Loads the score for one round of a session.
 */
public interface RoundRepository {
    public LiveData<Result<SmashScore>> loadRound(String sessionId, int round, h.v.f_2 continuation);
}
