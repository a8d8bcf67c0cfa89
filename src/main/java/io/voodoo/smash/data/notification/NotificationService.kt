package io.voodoo.smash.data.notification

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives push tokens and messages and hands them to the listener set on the companion; also
 * fetches and deletes the token. Blocking calls: not for the main thread.
 */
class NotificationService : FirebaseMessagingService() {

    interface PushListener {
        fun onPushToken(token: String)
        fun onMessage(message: RemoteMessage)
    }

    override fun onNewToken(token: String) {
        // With no listener set yet, the token is dropped.
        listener?.onPushToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // With no listener set, the message is dropped.
        listener?.onMessage(message)
    }

    /**
     * Tasks.await throws if called on the main thread, and rethrows a failed task as
     * ExecutionException.
     */
    fun fetchPushToken(): String? = Tasks.await(FirebaseMessaging.getInstance().token)

    fun deleteToken() {
        Tasks.await(FirebaseMessaging.getInstance().deleteToken())
    }

    companion object {
        /**
         * One listener per process; setListener replaces any earlier one, and nothing clears it.
         */
        private var listener: PushListener? = null

        fun setListener(listener: PushListener) {
            this.listener = listener
        }
    }
}
