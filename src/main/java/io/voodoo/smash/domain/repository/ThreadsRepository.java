package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashGame;

/**
 * Loads the thread list as games.
 */
public interface ThreadsRepository {
    public LiveData<Result<List<SmashGame>>> loadThreads(h.v.f_2 continuation);

    /**
     * Reports whether data for the given session id is cached.
     */
    public boolean isCached(String sessionId);
}
