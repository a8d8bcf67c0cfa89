/*
 * Walks the phone sign-in flow through on-screen views found by their resource names. One helper
 * opens the number screen from the login button; the other types a number and presses next. The
 * tests build on these helpers to cover a new user's sign-in with no token in the log, input
 * mistakes followed by a wrong code and a resend, and a code that times out after the app went to
 * the background. Each step waits for the next view or message before acting on it.
 */
package io.voodoo.smash

import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.username.UserNameFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import io.voodoo.smash.presentation.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import android.os.Looper
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class LoginTest : AppTest() {

    /**
     * Returns the controller rather than the activity, so a caller can drive the lifecycle, as the
     * timeout test does with pause and stop.
     */
    private fun openPhoneNumberScreen(): ActivityController<MainActivity> {
        val controller = startMain()
        val main = controller.get()
        waitFor { view<android.view.View>(main, "gp__login_button") != null }
        view<android.view.View>(main, "gp__login_button")!!.performClick()
        waitFor { view<EditText>(main, "gp__phone_number_edit_text") != null }
        return controller
    }

    private fun submitNumber(main: MainActivity, number: String) {
        view<EditText>(main, "gp__phone_number_edit_text")!!.setText(number)
        view<android.view.View>(main, "gp__phone_number_next_button")!!.performClick()
    }

    @Test
    fun newUserSignsInWithNumberAndCode() {
        // A CopyOnWriteArrayList lets the handler add records from any thread while the test reads
        // them.
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // Whatever the app writes to the log reaches the root logger.
        Logger.getLogger("").addHandler(log)
        val main = signInThroughApp("201 555 0123")
        // GET user/me finds no profile for the new user, so onboarding goes on with the user name.
        waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is UserNameFragment } }
        // The typed national number "201 555 0123" is stored with its country code, as
        // +12015550123.
        assertEquals("+12015550123", FirebaseAuth.getInstance().currentUser?.phoneNumber)
        // The user's token, sent with GET user/me, is not written to the log.
        Logger.getLogger("").removeHandler(log)
        // The handler is removed before the token is fetched, so only what was logged during
        // sign-in is searched for it.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token!!
        assertTrue(logged.none { token in it })
    }

    @Test
    fun mistakesShowTheirMessageAndACodeResentAfterThemSignsIn() {
        val main = openPhoneNumberScreen().get()
        // An empty number and a two-digit one each bring their own message.
        submitNumber(main, "")
        waitForMessage(main, main.getString(R.string.gp__empty_phone_number))

        submitNumber(main, "12")
        waitForMessage(main, main.getString(R.string.gp__invalid_phone_number))

        // Next tapped twice sends twice, and no loading dialog is left on screen.
        submitNumber(main, "201 555 0199")
        // The second click follows the first at once, with nothing run in between.
        view<android.view.View>(main, "gp__phone_number_next_button")!!.performClick()
        waitFor { view<EditText>(main, "gp__phone_code_edit_text") != null }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        view<android.view.View>(main, "gp__phone_code_next_button")!!.performClick()
        waitForMessage(main, main.getString(R.string.gp__empty_code))
        // Picks a code that differs from the one sent: 000000, or 111111 if 000000 happens to be
        // the sent code.
        enterCode(main, "000000".takeIf { it != PhoneAuthProvider.getInstance().lastSentCode() } ?: "111111")
        waitForMessage(main, main.getString(R.string.gp__invalid_code))
        assertNull(FirebaseAuth.getInstance().currentUser)

        // The wrong code keeps the number: a code resent signs in, and the profile made carries it.
        val wrongCode = PhoneAuthProvider.getInstance().lastSentCode()
        view<android.view.View>(main, "gp__phone_code_resend")!!.performClick()
        // Waiting until a different code was sent confirms the resend happened before the new code
        // is typed.
        waitFor { PhoneAuthProvider.getInstance().lastSentCode() != wrongCode }
        enterCode(main, PhoneAuthProvider.getInstance().lastSentCode())
        waitFor { view<EditText>(main, "gp__user_name_edit_text") != null }
        enterName(main, "Alice")
        waitFor { view<android.view.View>(main, "gp__user_profile_picture_next_button") != null }
        view<android.view.View>(main, "gp__user_profile_picture_next_button")!!.performClick()
        waitFor { main.signedInUser != null }
        // The number is looked up by the signed-in user's id, so the check reads the profile made
        // at the end of onboarding.
        assertEquals("+12015550199", server.phoneNumber(main.signedInUser!!.id!!))
    }

    @Test
    fun codeTimesOutResendSendsAnotherAndClosingReturnsToLogin() {
        val controller = openPhoneNumberScreen()
        val main = controller.get()
        // The code is sent once the app went to the background; back in front, the code screen shows.
        submitNumber(main, "201 555 0155")
        // The activity is paused and stopped, then the main looper is idled so pending work runs
        // while it is in the background, before start and resume bring it back.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        controller.start().resume()
        waitFor { view<EditText>(main, "gp__phone_code_edit_text") != null }
        // Advancing the main looper's clock by 61 s passes the code's timeout with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitForMessage(main, main.getString(R.string.gp__code_time_out_error))
        val firstCode = PhoneAuthProvider.getInstance().lastSentCode()
        view<android.view.View>(main, "gp__phone_code_resend")!!.performClick()
        waitFor { main.getString(R.string.gp__phone_code_resent) in texts(main) }
        assertTrue(PhoneAuthProvider.getInstance().lastSentCode() != firstCode)
        view<android.view.View>(main, "gp__phone_code_close")!!.performClick()
        waitFor { view<android.view.View>(main, "gp__login_button") != null }

        // The same return to login is checked through the phone number screen's own close button.
        view<android.view.View>(main, "gp__login_button")!!.performClick()
        waitFor { view<android.view.View>(main, "gp__phone_number_close") != null }
        view<android.view.View>(main, "gp__phone_number_close")!!.performClick()
        waitFor { view<android.view.View>(main, "gp__login_button") != null }
    }
}
