@file:JvmName("ViewUtils")

package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** The id of the layout with this name, or null. */
fun getResourceId(context: Context, name: String): Int? =
    context.resources.getIdentifier(name, "layout", context.packageName).takeIf { it != 0 }

/** The view with the id of this name under view, or null. */
fun findViewByName(view: View, name: String): View? {
    // getIdentifier returns 0 when no id has that name, and 0 is never passed to findViewById.
    val id = view.resources.getIdentifier(name, "id", view.context.packageName)
    return if (id == 0) null else view.findViewById(id)
}

/** Sets the text of the named view; a null text leaves the layout's text. */
fun setTextByName(view: View, name: String, text: String?) {
    // It also does nothing when the view is missing or is not a TextView.
    if (text != null) (findViewByName(view, name) as? TextView)?.text = text
}

/** Sets the named button's text and background, when given, and its click action. */
fun setupButton(view: View, name: String, text: String?, backgroundRes: Int?, onClick: (View) -> Unit) {
    // A missing view, or one that is not a Button, returns quietly and no click listener is set
    // either.
    val button = findViewByName(view, name) as? Button ?: return
    if (text != null) button.text = text
    if (backgroundRes != null) button.setBackgroundResource(backgroundRes)
    // A view holds one click listener, so calling this again replaces the earlier action.
    button.setOnClickListener(ClickHandler(onClick))
}

/** Sets the named image view's drawable, when given, and returns the view. */
fun findImageView(view: View, name: String, drawableRes: Int?): ImageView? {
    val imageView = findViewByName(view, name) as? ImageView
    // A null drawableRes keeps the layout's image; a missing view still returns null.
    if (drawableRes != null) imageView?.setImageResource(drawableRes)
    return imageView
}

/**
 * JvmOverloads adds a two-argument overload for Java callers that uses LENGTH_LONG.
 */
@JvmOverloads
fun showMessage(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(view, message, duration).show()
}

/** Runs action when the keyboard's done key is pressed in editText. */
fun setOnDoneAction(editText: EditText, action: () -> Unit) {
    editText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Only the done action runs the callback; next, go and the rest are left alone.
            action()
            // True marks the event handled, so the editor's own done handling is skipped.
            true
        } else {
            // False lets the editor handle every other action as usual.
            false
        }
    }
}
