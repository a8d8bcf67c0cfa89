/*
 * Decides where the app goes after launch: once the auth listener reports a signed-in user, it
 * loads that user's profile through the view model, then opens the main screen or the force-update
 * screen, or shows an error on the splash. userState and userFetchFailed are shared by the auth
 * listener, the result observer, onResume and the network callback. A failed load sets the flag,
 * so that onResume or a newly available network calls fetchUser again. Both fields are saved in
 * the instance-state bundle and restored in onCreate.
 */
package io.voodoo.smash.presentation.splashscreen.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import analytics.core.Analytics
import app.auth.ui.AuthLauncher
import android.widget.TextView
import app.user.model.User
import io.voodoo.smash.R
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.deeplink.HomePath
import io.voodoo.smash.deeplink.DeepLinkResolverKt.resolveDeepLink
import io.voodoo.smash.error.NetworkException
import io.voodoo.smash.error.NotFoundException
import io.voodoo.smash.error.UnauthorizedException
import io.voodoo.smash.error.UpdateRequiredException
import io.voodoo.smash.model.User as UserProfile
import io.voodoo.smash.logging.Logger
import io.voodoo.smash.presentation.main.activity.MainActivity
import io.voodoo.smash.viewmodel.UserViewModel
import io.voodoo.smash.presentation.update.ForceUpdateActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashScreenActivity : AppCompatActivity() {

    /**
     * The signed-in user taken from the auth service; fetchUser does nothing while it is null, so
     * retries only work once the listener has set it or it was restored.
     */
    private var userState: User? = null
    /**
     * Set by the observer on every failure and cleared when fetchUser starts a new load; it gates
     * the retries.
     */
    private var userFetchFailed: Boolean = false
    /**
     * Lazy, so it must not be read before setContentView; its context is also passed to auth
     * calls.
     */
    private val splashscreenErrorMessage by lazy { findViewById<TextView>(R.id.splashscreenErrorMessage) }
    private val userViewModel by lazy { getViewModel(UserViewModel::class, null, null) }

    /**
     * Retries a failed load when any network appears, checking the flag on the UI thread where it
     * is otherwise read and written.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnUiThread {
                Logger.INSTANCE.logDebug(TAG, "networkCallback onAvailable", true)
                if (userFetchFailed) {
                    Logger.INSTANCE.logDebug(TAG, "networkCallback onAvailable get user failed, fecth user", true)
                    fetchUser()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        Analytics.getInstance().trackActivity(this)

        // With no saved bundle, userState becomes null and the elvis keeps userFetchFailed at
        // false; after recreation both come from the bundle.
        userState = savedInstanceState?.getParcelable(USER_STATE_KEY)
        userFetchFailed = savedInstanceState?.getBoolean(GET_USER_FAILED_STATE_KEY, false)
            ?: userFetchFailed

        observeUserState()

        // Logged in stores the auth user and starts the fetch; logged out goes straight to the
        // main screen without a user.
        AuthLauncher.companion.addAuthStateListener(object : AuthLauncher.AuthListener {
            override fun onResult(isLogged: Boolean) {
                Logger.INSTANCE.logDebug(TAG, "onAuthStateReceived isLogged=$isLogged", true)
                if (isLogged) {
                    userState = AuthLauncher.companion.getAuthService(splashscreenErrorMessage.context)
                    Logger.INSTANCE.logDebug(TAG, "onAuthStateReceived fetch user", true)
                    fetchUser()
                } else {
                    navigateToMainScreen()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder().build(), networkCallback
        )

        if (userFetchFailed) {
            Logger.INSTANCE.logDebug(TAG, "onResume get user failed, fecth user", true)
            fetchUser()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(USER_STATE_KEY, userState)
        outState.putBoolean(GET_USER_FAILED_STATE_KEY, userFetchFailed)
    }

    private fun fetchUser() {
        // Copied to a local so the null check smart-casts; clearing the flag first means a new
        // failure sets it again through the observer.
        val user = userState

        if (user != null) {
            userFetchFailed = false
            userViewModel.loadGames(user)
        }
    }

    private fun observeUserState() {
        userViewModel.games.observe(this, object : Observer<Result<UserProfile>> {
            override fun onChanged(userResult: Result<UserProfile>?) {
                when (userResult) {
                    is Result.Progress -> {
                        // Nothing to show while loading
                    }
                    is Result.Failure -> {
                        userFetchFailed = true

                        // Update-required opens the force-update screen; not-found and
                        // unauthorized sign out and continue without a user; anything else stays
                        // on the splash with a message chosen by whether the error is a
                        // NetworkException.
                        when (userResult.throwable) {
                            is UpdateRequiredException -> navigateToForceUpdate()
                            is NotFoundException, is UnauthorizedException -> {
                                AuthLauncher.companion.signOut(this@SplashScreenActivity)
                                navigateToMainScreen()
                            }
                            else -> {
                                val errorMessage =
                                    if (userResult.throwable is NetworkException) R.string.smash__no_network_connection
                                    else R.string.smash__technical_error

                                showErrorMessage(errorMessage)
                            }
                        }
                    }
                    is Result.Success -> {
                        val user = userResult.data
                        // A success without data is treated like a rejected session: sign out and
                        // open the main screen with no user.
                        if (user != null) {
                            navigateToMain(user)
                        } else {
                            AuthLauncher.companion.signOut(splashscreenErrorMessage.context)
                            navigateToMainScreen()
                        }
                    }
                }
            }
        })
    }

    private fun showErrorMessage(errorMsg: Int) {
        splashscreenErrorMessage.setText(errorMsg)
    }

    private fun navigateToForceUpdate() {
        startActivity(ForceUpdateActivity.createIntent(this))
        finish()
    }

    private fun navigateToMain(user: UserProfile) {
        // The builder maps only a HomePath to a MainActivity intent carrying the user and returns
        // null for any other path; when the resolver yields null, the plain MainActivity intent is
        // used.
        startActivity(resolveDeepLink(this, {
            if (it is HomePath) {
                MainActivity.Companion.createIntent(this@SplashScreenActivity, user)
            } else {
                null
            }
        }) ?: MainActivity.Companion.createIntent(this, user))
        finish()
    }

    /**
     * Opens the main screen with a null user; like the other routes, it finishes the splash so
     * Back does not return to it.
     */
    private fun navigateToMainScreen() {
        startActivity(MainActivity.Companion.createIntent(this, null))
        finish()
    }

    companion object {
        private const val TAG = "SplashScreenActivity"

        /**
         * Bundle keys for the saved userState and userFetchFailed values read back in onCreate.
         */
        private const val USER_STATE_KEY = ".UserStateKey"
        private const val GET_USER_FAILED_STATE_KEY = ".GetUserFailedStateKey"
    }
}
