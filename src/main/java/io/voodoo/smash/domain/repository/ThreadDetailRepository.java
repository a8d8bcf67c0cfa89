package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashThread2;
import io.voodoo.smash.model.SmashUpdatedThread;

public interface ThreadDetailRepository {
    public LiveData<Result<SmashThread2>> loadThread(String conversationId, h.v.f_2 continuation, String battleId);
    /**
     * The label is passed in alongside the conversation id. The result holds only messages and
     * pagination.
     */
    public LiveData<Result<SmashUpdatedThread>> loadUpdatedThread(String conversationId, String label, h.v.f_2 continuation, String battleId);
    /**
     * Takes the same arguments as loadThread and returns a whole thread.
     */
    public LiveData<Result<SmashThread2>> refreshThread(String conversationId, h.v.f_2 continuation, String battleId);
}
