package io.voodoo.smash.presentation.main.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import io.voodoo.smash.battle.viewmodel.HomeViewModel
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.notification.viewmodel.NotificationViewModel
import io.voodoo.smash.presentation.common.view.LoadingView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Host of the home and thread screens: registers the push token, hands push messages about a
 * thread to onThreadNotification and the homes that its own model loads to onNotificationLoaded.
 */
abstract class HomeActivity : AppCompatActivity() {
    /**
     * Shared with subclasses. BattleActivity shows it while a score registers.
     */
    val loadingIndicator = LoadingView()
    val notificationViewModel: NotificationViewModel by viewModel()
    val homeViewModel: HomeViewModel by viewModel()

    abstract fun findCachedView(id: Int): View?

    abstract fun onThreadNotification(threadId: String)

    abstract fun onNotificationLoaded(home: SmashHome)

    open fun initialize() {
        notificationViewModel.observeRepository()
        // Observed so that the push token is registered; the result is not shown.
        notificationViewModel.results.observe(this, Observer { })
        // Messages with no thread id in their data are ignored.
        notificationViewModel.notifications.observe(this, Observer { message ->
            message.data[THREAD_ID_KEY]?.let { onThreadNotification(it) }
        })
        // Both sources go to one handler. Progress, failure and a success with no data are ignored
        // here.
        val homeLoaded = Observer<Result<SmashHome>> { result ->
            if (result is Result.Success) result.data?.let { onNotificationLoaded(it) }
        }
        homeViewModel.selectedThread.observe(this, homeLoaded)
        homeViewModel.home.observe(this, homeLoaded)
    }

    companion object {
        /** The key of the thread id in a push message's data. */
        const val THREAD_ID_KEY = "thread_id"
    }
}
