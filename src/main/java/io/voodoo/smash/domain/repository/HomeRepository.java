/*
 * Declares the home-screen data calls. Each read or update returns a LiveData of a Result and runs
 * on the given coroutine context, while clear takes no context and returns nothing.
 */
package io.voodoo.smash.domain.repository;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashHome;
import io.voodoo.smash.model.SmashThreadDetail;
import io.voodoo.smash.model.User;

public interface HomeRepository {
    /**
     * Overload of the updateHome below that takes only a thread id instead of a SmashThreadDetail.
     */
    public LiveData<Result<SmashHome>> updateHome(String threadId, User user, CoroutineContext context);
    public LiveData<Result<SmashHome>> getHome(CoroutineContext context);
    /**
     * Merges the given thread into the cached home, for the given user.
     */
    public LiveData<Result<SmashHome>> updateHome(SmashThreadDetail updatedThread, User user, CoroutineContext context);
    public LiveData<Result<SmashHome>> getHomeIfUpdated(CoroutineContext context);

    public void clear();
}
