package io.voodoo.smash.presentation.main.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.voodoo.smash.R
import io.voodoo.smash.home.BaseFragment
import io.voodoo.smash.home.HomeFragment
import io.voodoo.smash.model.SmashThread
import io.voodoo.smash.model.User
import io.voodoo.smash.onboarding.view.OnboardingFragment
import io.voodoo.smash.presentation.common.setStatusBarColor
import io.voodoo.smash.thread.fragment.ThreadFragment

/**
 * Shows the screens in the activity's main layout: onboarding or home at the root, threads above
 * home on the back stack.
 */
class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    backStackListener: FragmentManager.OnBackStackChangedListener
) {
    init {
        // Registered once, for as long as this navigator lives.
        fragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    val currentScreen: BaseFragment?
        get() = fragmentManager.findFragmentById(R.id.mainLayout) as? BaseFragment

    fun showOnboarding(activity: FragmentActivity) {
        setStatusBarColor(activity, R.color.smash__start_screen_background_color)
        // Drops every screen above the root, so back cannot return to a thread from onboarding.
        popBackStack()
        show(OnboardingFragment(), false)
    }

    fun showHome() {
        // Not added to the back stack, so home replaces the root.
        show(HomeFragment(), false)
    }

    fun showThread(thread: SmashThread) {
        show(ThreadFragment.newInstance(thread), true)
    }

    /** A linked thread: home becomes the root under it, in place of onboarding. */
    fun showThreadById(threadId: String) {
        // Home first replaces the root, so back from the thread lands on home and not on
        // onboarding.
        showHome()
        show(ThreadFragment.newInstance(threadId), true)
    }

    /** After a round: the thread with the opponent above home, reloaded from the server. */
    fun resumeThread(opponent: User?) {
        // Home is on top again before the thread is added, so threads never stack. A null opponent
        // leaves home showing.
        popBackStack()
        if (opponent != null) show(ThreadFragment.newInstance(opponent, true), true)
    }

    /** Back to the root screen. */
    fun popBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. It runs immediately, so the
        // next transaction starts from the root.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** False when there is nothing to go back to. */
    fun handleBackPress(): Boolean {
        // False lets the activity handle back itself, for example by closing.
        if (fragmentManager.backStackEntryCount == 0) return false
        fragmentManager.popBackStack()
        return true
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        fragmentManager.beginTransaction().apply {
            replace(R.id.mainLayout, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }
}
