package io.voodoo.smash.home

import androidx.fragment.app.Fragment
import io.voodoo.smash.model.SmashHome

/**
 * A screen shown by the FragmentNavigator; the host activity calls these hooks.
 */
abstract class BaseFragment : Fragment() {
    /** The screen is on top again after the back stack changed. */
    open fun onShown() {}

    /** The host activity resumed. */
    open fun onRefresh() {}

    /** A network is available again. */
    open fun onReturned() {}

    /** The user asked to load again after an error. */
    open fun onRetry() {}

    /** True when the screen consumed the back press. */
    open fun onBackPressed(): Boolean = false

    /** The cached home changed. */
    open fun onBattleChanged(home: SmashHome) {}

    /** A push message concerns this thread; true when the screen shows it and reloads it. */
    open fun shouldOpenThread(threadId: String): Boolean = false

    /** Drops the views cached for the destroyed view hierarchy. */
    open fun clearCache() {}
}
