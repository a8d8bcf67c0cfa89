package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashThreadDetail
import io.voodoo.smash.model.SmashUpdatedThread
import io.voodoo.smash.domain.repository.ThreadDetailRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext

internal class ThreadRepositoryImpl constructor(private val remoteApi: SmashApi) :
    ThreadDetailRepository {

    override fun loadThread(
        threadId: String,
        context: CoroutineContext,
        label: String?,
    ): LiveData<Result<SmashThreadDetail>> {
        return LiveDataUtils.liveData(context = context, tag = label) {
            // A null reply from getThread is not mapped, so the block yields null.
            remoteApi
                .getThread(threadId = threadId)
                ?.toDomain()
        }
    }

    override fun loadUpdatedThread(
        threadId: String?,
        since: String?,
        context: CoroutineContext,
        label: String?,
    ): LiveData<Result<SmashUpdatedThread>> {
        return LiveDataUtils.liveData(context = context, tag = label) {
            // Both threadId and since are nullable and are passed to getMessages as given, without
            // checks.
            remoteApi
                .getMessages(threadId = threadId, since = since)
                ?.toDomain()
        }
    }

    override fun refreshThread(
        opponentId: String,
        context: CoroutineContext,
        label: String?,
    ): LiveData<Result<SmashThreadDetail>> {
        return LiveDataUtils.liveData(context = context, tag = label) {
            // This looks up threads by opponent id rather than thread id, yet it returns the same
            // SmashThreadDetail type as loadThread.
            remoteApi
                .searchThreads(opponentId)
                ?.toDomain()
        }
    }

}
