/*
 * Turns a throwable into message text and shows it as a snackbar over an activity's content or a
 * fragment's view. Every show path ends in make, which shows the snackbar at once and returns it.
 * The file also has a coroutine context for IO work and a text color helper.
 */
package io.voodoo.smash.presentation.error

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import io.voodoo.smash.R
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The view model's scope on the IO dispatcher: requests stop when the view model is cleared. */
fun contextIO(viewModel: ViewModel): CoroutineContext = viewModel.viewModelScope.coroutineContext + Dispatchers.IO

/** Shows message over the activity's content. */
fun showActivitySnackbar(activity: Activity, message: String, duration: Int = Snackbar.LENGTH_LONG): Snackbar =
    make(activity.findViewById(android.R.id.content), message, duration)

/** Shows the throwable's message, or defaultMessage (the technical error by default). */
fun showActivityErrorSnackbar(activity: Activity, throwable: Throwable, duration: Int = Snackbar.LENGTH_LONG, defaultMessage: String? = null): Snackbar =
    showActivitySnackbar(activity, errorMessage(activity.getString(R.string.smash__technical_error), throwable, defaultMessage), duration)

/**
 * With no fragment view, before creation or after destruction, it falls back to the activity's
 * content view; requireActivity throws if the fragment is not attached.
 */
fun Fragment.showFragmentSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG): Snackbar =
    make(view ?: requireActivity().findViewById(android.R.id.content), message, duration)

/**
 * Delegates with no default message, so a blank or null throwable message shows the technical
 * error string.
 */
fun Fragment.showFragmentSnackbar(throwable: Throwable, duration: Int = Snackbar.LENGTH_LONG): Snackbar =
    showFragmentErrorSnackbar(throwable, duration)

fun Fragment.showFragmentErrorSnackbar(throwable: Throwable, duration: Int = Snackbar.LENGTH_LONG, defaultMessage: String? = null): Snackbar =
    showFragmentSnackbar(errorMessage(getString(R.string.smash__technical_error), throwable, defaultMessage), duration)

fun TextView.setTextColorResource(@ColorRes colorRes: Int) {
    // The color is resolved with the view's own context.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Precedence example: message "Timeout" shows as is. A null or blank message falls to
 * defaultMessage, and when that is null too, to technicalError.
 */
private fun errorMessage(technicalError: String, throwable: Throwable, defaultMessage: String?): String =
    throwable.message?.takeIf { it.isNotBlank() } ?: defaultMessage ?: technicalError

/**
 * The snackbar is already showing when it is returned, so callers can only change it afterwards.
 */
private fun make(view: View, message: String, duration: Int): Snackbar =
    Snackbar.make(view, message, duration).apply { show() }
