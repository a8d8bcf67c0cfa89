/*
 * Checks how the app opens from links. A thread link goes straight to the main activity, a home
 * link reaches the splash screen as an extra, and a link outside the smash scheme is refused. The
 * first two tests sign in a user with a profile and wait for the main layout to hold the expected
 * fragment. The third calls the resolver directly on a splash activity and expects an
 * InvalidDeeplinkException.
 */
package io.voodoo.smash

import android.content.Intent
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.voodoo.smash.error.InvalidDeeplinkException
import io.voodoo.smash.home.HomeFragment
import io.voodoo.smash.presentation.main.activity.MainActivity
import io.voodoo.smash.presentation.splashscreen.activity.SplashScreenActivity
import io.voodoo.smash.thread.fragment.ThreadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class DeepLinkTest : AppTest() {

    @Test
    fun threadLinkLandsOnThatThreadOnceSignedIn() {
        val me = signInWithProfile("+33612345650")
        server.addUser("bob", "Bob")
        server.startBattle(me, "bob", "g1")
        val threadId = server.threadId(me, "bob")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("smash://thread/$threadId"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is ThreadFragment }
        val thread = main.supportFragmentManager.findFragmentById(R.id.mainLayout)!!
        assertEquals(threadId, thread.requireArguments().getString("threadIdExtra"))
        assertTrue(main.isLoaded)
        // Back, pressed while the thread's answer waits unrun on the main looper, leads home, not to onboarding.
        val end = System.currentTimeMillis() + 5_000
        // Polls the server's request log every 2 ms, for at most 5 s, until the thread's GET has
        // gone out. The 300 ms sleep then gives its answer time to arrive before back is clicked.
        while ("GET /thread/$threadId" !in server.requests() && System.currentTimeMillis() < end) Thread.sleep(2)
        Thread.sleep(300)
        main.findViewById<android.view.View>(R.id.threadBackButton).performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
    }

    @Test
    fun homeLinkFromTheLauncherLandsOnHome() {
        val me = signInWithProfile("+33612345651")
        val launch = Intent(Intent.ACTION_MAIN).putExtra("deeplink", "smash://home")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val main = next(splash, MainActivity::class.java).get()
        // The link was resolved: the main screen was opened for it, over a cleared task.
        assertTrue(main.intent.hasExtra(".deepLinkPathExtra"))
        // Masking the flags with FLAG_ACTIVITY_CLEAR_TASK leaves that flag alone if it was set, so
        // other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment }
    }

    @Test
    fun linkOutsideTheSmashSchemeIsRefused() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/thread/42"))
        // Only get() is called, not setup(), so the activity's lifecycle never runs and the
        // resolver reads the bare link intent.
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, link).get()
        assertThrows(InvalidDeeplinkException::class.java) {
            io.voodoo.smash.deeplink.DeepLinkResolverKt.findDeepLinkPath(activity)
        }
    }
}
