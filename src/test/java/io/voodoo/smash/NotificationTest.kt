/*
 * Covers push messages. It checks that the device token reaches the server, and what a message
 * does for the open thread, for another thread, and while the home shows, along with logout. The
 * push helper builds the notification service with Robolectric and hands it a RemoteMessage whose
 * data holds only a thread_id. The server's request log then shows which reload the app chose.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class NotificationTest : AppTest() {

    @Test
    fun tokenIsRegisteredAndAMessageReloadsTheOpenThreadOrTheHome() {
        val me = signInWithProfile("+33612345640")
        server.addUser("bob", "Bob")
        val battle = server.startBattle("bob", me, "g1").getString("id")
        val main = startApp()
        waitFor { server.pushToken(me) != null }
        // The comparison runs only after the server holds a token, so it does not race the
        // registration.
        assertEquals(FirebaseMessaging.getInstance().token.result, server.pushToken(me))

        MainActivity.getMainFragmentManager(main).showThreadById(server.threadId(me, "bob")!!)
        // While the opponent is to play, the disabled play label names them; after their round and
        // the push, the label offers round 1.
        waitFor { main.getString(R.string.smash__item_round_play_disabled_button, "Bob") in texts(main) }
        server.playRound("bob", battle, 9)
        push(server.threadId(me, "bob")!!)
        waitFor { main.getString(R.string.smash__item_round_play_button, "1") in texts(main) }

        // A message about another thread, while this one shows, loads the home.
        server.addUser("carol", "Carol")
        server.startBattle("carol", me, "g2")
        // Counting GET /home before the push lets the wait below tell a new home load from the one
        // made at start.
        val homeLoads = server.requests().count { it == "GET /home" }
        push(server.threadId(me, "carol")!!)
        waitFor { server.requests().count { it == "GET /home" } > homeLoads }
    }

    @Test
    fun aMessageWhileHomeShowsMergesThatThreadIntoIt() {
        val me = signInWithProfile("+33612345642")
        server.addUser("bob", "Bob")
        val battle = server.startBattle(me, "bob", "g1").getString("id")
        server.playRound(me, battle, 5)
        val main = startApp()
        waitFor { "Their turn" in texts(main) && "Bob" in texts(main) }
        assertTrue(texts(main).indexOf("Their turn") < texts(main).indexOf("Bob"))

        // Bob ends round 1 and opens round 2: his thread moves to my turn, fetched alone and merged.
        server.playRound("bob", battle, 9)
        server.playRound("bob", battle, 4)
        push(server.threadId(me, "bob")!!)
        waitFor { "Their turn" !in texts(main) }
        assertTrue(texts(main).indexOf("Your turn") < texts(main).indexOf("Bob"))
        // A new opponent's battle adds its row.
        server.addUser("carol", "Carol")
        server.startBattle("carol", me, "g2")
        push(server.threadId(me, "carol")!!)
        waitFor { "Their turn" in texts(main) }
        assertTrue(texts(main).indexOf("Their turn") < texts(main).indexOf("Carol"))
        // One GET /home in the whole test means neither push reloaded the full home; the new
        // thread came from its lite endpoint.
        assertEquals(1, server.requests().count { it == "GET /home" })
        assertTrue("GET /thread/${server.threadId(me, "carol")}/lite" in server.requests())
    }

    /**
     * Each push sets up a new service instance.
     */
    private fun push(threadId: String) = Robolectric.setupService(NotificationService::class.java)
        .onMessageReceived(RemoteMessage(mapOf("thread_id" to threadId)))

    @Test
    fun logoutReachesServerSignsOutAndShowsOnboarding() {
        val me = signInWithProfile("+33612345641")
        val main = startApp()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
        main.findViewById<View>(R.id.homeLogoutButton).performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is OnboardingFragment }
        // The server records exactly one logout, made by this user.
        assertEquals(listOf(me), server.logouts())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
