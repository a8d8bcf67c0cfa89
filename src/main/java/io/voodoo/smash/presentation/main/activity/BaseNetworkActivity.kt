/*
 * Keeps subclasses' view-model observation in step with connectivity: while the activity is
 * resumed, a callback registered for a default network request calls observeViewModels on the UI
 * thread whenever a network becomes available.
 */
package io.voodoo.smash.presentation.main.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

abstract class BaseNetworkActivity : HomeActivity() {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnUiThread {
                observeViewModels()
            }
        }
    }

    // Called on the UI thread each time a network becomes available.
    abstract fun observeViewModels()

    /**
     * Removes the same callback instance that onResume registered, so registration and removal
     * stay paired across the lifecycle.
     */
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
    }
}
