package io.voodoo.smash.domain.repository;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashThreadDetail;
import io.voodoo.smash.model.SmashUpdatedThread;

public interface ThreadDetailRepository {
    public LiveData<Result<SmashThreadDetail>> loadThread(String threadId, CoroutineContext context, String label);
    /**
     * The result holds only messages and pagination.
     */
    public LiveData<Result<SmashUpdatedThread>> loadUpdatedThread(String threadId, String since, CoroutineContext context, String label);
    /**
     * Finds the thread with an opponent and returns a whole thread.
     */
    public LiveData<Result<SmashThreadDetail>> refreshThread(String opponentId, CoroutineContext context, String label);
}
