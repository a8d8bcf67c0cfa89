/*
 * Shows the home list and sends its clicks and button presses to the host activity through
 * HomeCallbacks, which is taken on attach and dropped on detach. The full home and the home with
 * one thread merged in both feed the same observer. On success it shows the list, it hands
 * sign-out and update errors to the host, and on any other failure it switches to the error view.
 */
package io.voodoo.smash.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.voodoo.smash.R
import io.voodoo.smash.battle.viewmodel.HomeViewModel
import io.voodoo.smash.data.analytics.AnalyticsTracker
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.error.UnauthorizedException
import io.voodoo.smash.error.UpdateRequiredException
import io.voodoo.smash.list.item.HomeAdapter
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.model.SmashThread
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.common.view.ErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home: the user's battles by turn and the people playing, with the new-battle and logout
 * actions.
 */
class HomeFragment : BaseFragment(), HomeAdapter.Interactor {
    private val homeViewModel: HomeViewModel by viewModel()
    private var callbacks: HomeCallbacks? = null
    private lateinit var adapter: HomeAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host does not implement HomeCallbacks. Every use goes through ?.,
        // so the buttons then do nothing.
        callbacks = context as? HomeCallbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The signed-in user is read once, when the view is made; without callbacks the adapter
        // gets null.
        adapter = HomeAdapter(this, callbacks?.signedInUser)
        view.findViewById<RecyclerView>(R.id.homeRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomeFragment.adapter
        }
        view.findViewById<View>(R.id.homeNewBattleButton).setOnClickListener { callbacks?.onNewBattleClicked(null) }
        // The logout button calls onRefreshRequested, which HomeCallbacks documents as signing the
        // user out.
        view.findViewById<View>(R.id.homeLogoutButton).setOnClickListener { callbacks?.onRefreshRequested() }
        view.findViewById<ErrorView>(R.id.homeErrorView).setOnClickListener { callbacks?.reloadHome() }
        // Any result that is neither a success nor a failure leaves the screen as it is.
        val homeLoaded = Observer<Result<SmashHome>> { result ->
            when (result) {
                is Result.Success -> {
                    showContent(true)
                    adapter.submitData(result.data)
                }
                is Result.Failure -> when (result.throwable) {
                    is UnauthorizedException, is UpdateRequiredException -> callbacks?.showError(result.throwable)
                    else -> showContent(false)
                }
                else -> {}
            }
        }
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so a
        // new view does not stack observers on top of an old one.
        homeViewModel.home.observe(viewLifecycleOwner, homeLoaded)
        homeViewModel.updatedHome.observe(viewLifecycleOwner, homeLoaded)
        AnalyticsTracker.INSTANCE.onHomePageOpened(view.context)
        // Also on return from a thread: the view is made again, and the home is loaded again.
        homeViewModel.refresh()
    }

    override fun onReturned() = homeViewModel.refresh()

    override fun onRetry() = homeViewModel.refresh()

    override fun onBattleChanged(home: SmashHome) = adapter.submitData(home)

    override fun shouldOpenThread(threadId: String): Boolean {
        // The thread is merged only when a user is signed in, but the method returns true either
        // way, so the push counts as handled here.
        callbacks?.signedInUser?.let { homeViewModel.updateThread(threadId, it) }
        return true
    }

    override fun onThreadClicked(thread: SmashThread) {
        callbacks?.onThreadSelected(thread)
    }

    override fun onPlayerClicked(player: User) {
        callbacks?.onNewBattleClicked(player)
    }

    private fun showContent(loaded: Boolean) {
        // Child 0 is shown on success and child 1 on failure. Once the view is destroyed, view is
        // null and nothing changes.
        view?.findViewById<ViewFlipper>(R.id.homeViewFlipper)?.displayedChild = if (loaded) 0 else 1
    }
}
