package io.voodoo.smash

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import io.voodoo.smash.data.notification.NotificationService
import io.voodoo.smash.home.HomeFragment
import io.voodoo.smash.onboarding.view.OnboardingFragment
import io.voodoo.smash.presentation.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class NotificationTest : AppTest() {

    @Test
    fun tokenIsRegisteredAndAMessageReloadsTheOpenThread() {
        val me = signInWithProfile("+33612345640")
        server.addUser("bob", "Bob")
        val battle = server.startBattle("bob", me, "g1").getString("id")
        val main = startApp()
        waitFor { server.pushToken(me) != null }
        assertEquals(FirebaseMessaging.getInstance().token.result, server.pushToken(me))

        MainActivity.getMainFragmentManager(main).showThreadById(server.threadId(me, "bob")!!)
        waitFor { main.getString(R.string.smash__item_round_play_disabled_button, "Bob") in texts(main) }
        server.playRound("bob", battle, 9)
        Robolectric.setupService(NotificationService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("thread_id" to server.threadId(me, "bob"))))
        waitFor { main.getString(R.string.smash__item_round_play_button, "1") in texts(main) }
    }

    @Test
    fun logoutReachesServerSignsOutAndShowsOnboarding() {
        val me = signInWithProfile("+33612345641")
        val main = startApp()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
        main.findViewById<View>(R.id.homeLogoutButton).performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is OnboardingFragment }
        assertEquals(listOf(me), server.logouts())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
