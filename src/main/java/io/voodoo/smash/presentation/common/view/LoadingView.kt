package io.voodoo.smash.presentation.common.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * A progress dialog over the screen; show and hide may be called any number of times.
 */
class LoadingView {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        // A second show while the dialog is visible keeps it, instead of stacking another.
        if (dialog?.isShowing == true) return
        dialog = Dialog(context).apply {
            // Not cancelable, so back cannot dismiss it; only hide does.
            setCancelable(false)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hide() {
        dialog?.dismiss()
        // Cleared so the next show builds a new dialog. Calling hide with no dialog does nothing.
        dialog = null
    }
}
