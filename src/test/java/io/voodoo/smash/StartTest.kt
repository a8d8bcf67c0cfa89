/*
 * Checks where the splash screen leads in each start state: signed out, signed in with a server
 * profile, signed in without one, server down, and, in UpdateRequiredTest, an update required.
 * Each test builds SplashScreenActivity with Robolectric, then either follows it to the next
 * activity or reads the splash's own error text.
 */
package io.voodoo.smash

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.voodoo.smash.onboarding.view.OnboardingFragment
import io.voodoo.smash.presentation.main.activity.MainActivity
import io.voodoo.smash.presentation.splashscreen.activity.SplashScreenActivity
import io.voodoo.smash.presentation.update.ForceUpdateActivity
import io.voodoo.smash.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StartTest : AppTest() {

    @Test
    fun signedOutStartReachesOnboarding() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val main = next(splash, MainActivity::class.java).get()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is OnboardingFragment }
        assertNull(main.signedInUser)
    }

    @Test
    fun signedInUserWithProfileReachesHome() {
        val uid = signIn("+33612345601")
        server.addUser(uid, "Alice")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val main = next(splash, MainActivity::class.java).get()
        assertEquals("Alice", main.signedInUser?.nickname)
    }

    @Test
    fun signedInUserWithoutProfileIsSignedOut() {
        signIn("+33612345602")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val main = next(splash, MainActivity::class.java).get()
        // A user with no profile on the server gets no user extra and ends up signed out.
        assertNull(main.intent.getParcelableExtra<User>(".userExtra"))
        assertTrue(!app.auth.ui.AuthLauncher.companion.isSignedIn())
    }

    @Test
    fun serverDownShowsNoConnection() {
        signIn("+33612345603")
        // The server is stopped after sign-in, so the splash's requests go unanswered.
        server.stop()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val message = splash.findViewById<TextView>(R.id.splashscreenErrorMessage)
        waitFor { message.text.isNotEmpty() }
        assertEquals(splash.getString(R.string.smash__no_network_connection), message.text.toString())
    }
}

@RunWith(AndroidJUnit4::class)
class UpdateRequiredTest : AppTest() {
    /**
     * Overriding updateRequired to true is all that sets this class's setup apart from
     * StartTest's.
     */
    override val updateRequired = true

    @Test
    fun updateRequiredOpensForceUpdate() {
        signIn("+33612345604")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below can
        // take it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(ForceUpdateActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
