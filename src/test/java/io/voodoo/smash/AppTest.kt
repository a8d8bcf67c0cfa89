package io.voodoo.smash

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.auth.phone.AuthPreferences
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import io.voodoo.smash.presentation.main.activity.MainActivity
import io.voodoo.smash.presentation.splashscreen.activity.SplashScreenActivity
import io.voodoo.smash.stub.SmashServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Runs the app against the game server stand-in on this machine, signed out at the start.
 */
abstract class AppTest {
    lateinit var server: SmashServer

    open val updateRequired = false

    @Before
    fun startServer() {
        // updateRequired is read when the server is made, so a subclass overrides the property and
        // does not set it later.
        server = SmashServer(0, updateRequired)
        // Set before any activity starts, so the app reaches this server.
        System.setProperty("smash.api.url", server.baseUrl())
    }

    @After
    fun stopApp() {
        server.stop()
        // Signed out, so the next test starts signed out.
        FirebaseAuth.getInstance().signOut()
        // Kept by a static instance across tests, as a process keeps it across screens.
        AuthPreferences.companion.getOrCreate(RuntimeEnvironment.getApplication()).clearAll()
        // Koin is started by each test's application, and starting it while running throws.
        stopKoin()
    }

    /** Signs in through the Firebase Auth stand-in with the code it "sent"; returns the user id. */
    fun signIn(phoneNumber: String): String {
        val provider = PhoneAuthProvider.getInstance()
        var verificationId: String? = null
        // The executor runs each callback at once on the calling thread, so onCodeSent has set
        // verificationId by the next statement.
        provider.verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, { it.run() },
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                // A failed verification fails the test.
                override fun onVerificationFailed(exception: FirebaseException) = throw exception
                override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                    verificationId = id
                }
            })
        FirebaseAuth.getInstance().signInWithCredential(
            PhoneAuthProvider.getCredential(verificationId!!, provider.lastSentCode())).result
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    /** Signs in a user who has a profile, "Alice"; returns the user id. */
    fun signInWithProfile(phoneNumber: String): String = signIn(phoneNumber).also { server.addUser(it, "Alice") }

    /** Runs the main looper, its clock going on, until condition holds, while the network calls run. */
    fun waitFor(condition: () -> Boolean) {
        // Gives up after 30 s of real time.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // idleFor moves the looper clock 50 ms, so delayed posts such as timeouts and snackbar
            // durations run. The sleep gives network threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the message to show, then to go. A snackbar shown while another one shows waits in
     * a queue that holds it only weakly, and can be lost to the garbage collector.
     */
    fun waitForMessage(activity: Activity, message: String) {
        waitFor { message in texts(activity) }
        // Waiting for it to go keeps a later message from queueing behind it.
        waitFor { message !in texts(activity) }
    }

    /** The app from its start: the MainActivity it opens. */
    fun startApp(): MainActivity = startMain().get()

    /** The app from its start: the MainActivity it opens, to be taken through its lifecycle. */
    fun startMain(): ActivityController<MainActivity> {
        // setup() takes the splash through create, start and resume, so it opens the next screen.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        return next(splash, MainActivity::class.java)
    }

    /** Signs a new user in through the login screens, up to GET user/me. */
    fun signInThroughApp(nationalNumber: String): MainActivity {
        val main = startApp()
        waitFor { view<View>(main, "gp__login_button") != null }
        view<View>(main, "gp__login_button")!!.performClick()
        waitFor { view<EditText>(main, "gp__phone_number_edit_text") != null }
        view<EditText>(main, "gp__phone_number_edit_text")!!.setText(nationalNumber)
        view<View>(main, "gp__phone_number_next_button")!!.performClick()
        waitFor { view<EditText>(main, "gp__phone_code_edit_text") != null }
        // The code last sent for the number just entered.
        enterCode(main, PhoneAuthProvider.getInstance().lastSentCode())
        return main
    }

    fun enterCode(main: Activity, code: String) {
        view<EditText>(main, "gp__phone_code_edit_text")!!.setText(code)
        view<View>(main, "gp__phone_code_next_button")!!.performClick()
    }

    fun enterName(main: Activity, name: String) {
        view<EditText>(main, "gp__user_name_edit_text")!!.setText(name)
        view<View>(main, "gp__user_name_next_button")!!.performClick()
    }

    /** The texts on screen, snackbars included. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // A hidden view hides its children too, so none of them is collected.
            if (view.visibility != View.VISIBLE) return
            // Empty texts are left out.
            if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return texts
    }

    /** The view of the named id on screen, or null. */
    fun <T : View> view(activity: Activity, name: String): T? =
        activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /** The next activity the given one started, as Android would start it. */
    fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        // Peeked first, because nextStartedActivity takes the intent off the queue.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup()
    }
}
