/*
 * Bridges push notifications to the app and registers the device token with the backend. The
 * listener set in init forwards each token and message to the handler properties, which are read
 * at call time, so handlers assigned later still receive them; the defaults do nothing. The last
 * registered token is kept in the companion object and exposed as sessionId to every instance.
 */
package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import com.google.firebase.messaging.RemoteMessage
import io.voodoo.smash.data.notification.NotificationService
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.request.SmashPushTokenBody
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.error.PushTokenMissingException
import io.voodoo.smash.model.SmashPushToken
import io.voodoo.smash.domain.repository.MessagingRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationRepositoryImpl(
        private val service: NotificationService,
        private val remoteApi: SmashApi
) : MessagingRepository {

    override var messageHandler: (RemoteMessage) -> Unit = {}
    override var tokenHandler: (String) -> Unit = {}
    override val sessionId: String? get() = pushToken

    init {
        NotificationService.setListener(object: NotificationService.PushListener {
            override fun onPushToken(token: String) {
                tokenHandler(token)
            }

            override fun onMessage(message: RemoteMessage) {
                messageHandler(message)
            }
        })
    }

    override fun registerPushToken(token: String?, force: Boolean, context: CoroutineContext): LiveData<Result<SmashPushToken>> =
            LiveDataUtils.liveData(context) {
                // An explicit token takes priority; otherwise the service is asked for one, and a
                // null or empty result stops with PushTokenMissingException thrown inside the
                // liveData block.
                val pushToken = token ?: service.fetchPushToken()
                if (pushToken.isNullOrEmpty()) {
                    throw PushTokenMissingException()
                }

                // The token is stored before the API call, so sessionId returns it even if
                // registration fails.
                NotificationRepositoryImpl.pushToken = pushToken
                val body = SmashPushTokenBody(pushToken)
                val response = remoteApi.registerPushToken(body)
                response?.toDomain()
            }

    override fun deletePushToken() {
        // Runs without waiting, on a scope that is not kept, and leaves the stored token and
        // sessionId unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            service.deleteToken()
        }
    }

    companion object {
        private var pushToken: String? = null
    }
}
