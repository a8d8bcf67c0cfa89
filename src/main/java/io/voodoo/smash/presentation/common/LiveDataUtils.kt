/*
 * Wraps a suspending call in a LiveData that first emits Progress and then Success or Failure.
 * Each result carries an optional tag. Every failure is logged and sent to Crashlytics. An
 * IllegalStateException is retried by calling the same routine again.
 */
package io.voodoo.smash.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.voodoo.smash.logging.Logger
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.presentation.common.error.toNetworkException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

object LiveDataUtils {

    fun <T> liveData(
        context: CoroutineContext,
        tag: String? = null,
        block: suspend () -> T?
    ): LiveData<Result<T>> = androidx.lifecycle.liveData(context) {
        // Starts with zero retries, so one call can run the block at most three times.
        defaultCall(liveData = this, context = coroutineContext, retries = 0, tag = tag, block = block)
    }

    private suspend fun <T> defaultCall(
        liveData: LiveDataScope<Result<T>>,
        context: CoroutineContext,
        retries: Int,
        tag: String?,
        block: suspend () -> T?
    ) {
        // Runs again on each retry, so a call retried twice emits Progress three times before its
        // final result.
        liveData.emit(Result.Progress(null, tag))
        try {
            val data = block.invoke()
            // A null result from block is still emitted as Success.
            liveData.emit(Result.Success(data, tag))
        } catch (throwable: Throwable) {
            // This also runs for failures that are then retried, so one call can record up to
            // three exceptions.
            Logger.INSTANCE.logException(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            // An IllegalStateException is retried up to two more times before failing
            if (throwable is IllegalStateException && retries < 2) {
                defaultCall(
                    liveData = liveData,
                    context = context,
                    retries = retries + 1,
                    tag = tag,
                    block = block
                )
            } else {
                // Only the last failure reaches observers, converted to a network exception.
                val networkException = throwable.toNetworkException()
                liveData.emit(Result.Failure(networkException, null, tag))
            }
        }
    }

}
