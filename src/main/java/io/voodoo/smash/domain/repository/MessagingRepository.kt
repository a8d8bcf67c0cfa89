package io.voodoo.smash.domain.repository

import androidx.lifecycle.LiveData
import com.google.firebase.messaging.RemoteMessage
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashPushToken
import kotlin.coroutines.CoroutineContext

/**
 * Push messaging for the app; results come back as LiveData of Result.
 */
interface MessagingRepository {
    /**
     * A null token is fetched from the push service; force registers it again.
     */
    fun registerPushToken(token: String?, force: Boolean, context: CoroutineContext): LiveData<Result<SmashPushToken>>

    val sessionId: String?

    fun deletePushToken()

    /**
     * The handler receives a token string.
     */
    var tokenHandler: (String) -> Unit

    /**
     * A var holding one handler, so assigning a new one replaces the previous one.
     */
    var messageHandler: (RemoteMessage) -> Unit
}
