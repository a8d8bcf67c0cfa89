package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashHome;
import io.voodoo.smash.model.SmashThread2;
import io.voodoo.smash.model.User;

/**
 * Thread operations. Each one returns the resulting home state wrapped in a Result.
 */
public interface ThreadRepository {
    public LiveData<Result<SmashHome>> createThread(String battleId, User user, h.v.f_2 continuation);
    public LiveData<Result<SmashHome>> refreshThreads(h.v.f_2 continuation);
    /**
     * Sends a message on the given thread as the given user.
     */
    public LiveData<Result<SmashHome>> sendMessage(SmashThread2 thread, User user, h.v.f_2 continuation);
    public LiveData<Result<SmashHome>> fetchThreads(h.v.f_2 continuation);

    /**
     * Returns nothing. It clears whatever this repository holds.
     */
    public void clear();
}
