package io.voodoo.smash.presentation.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.voodoo.smash.R

/**
 * Tells the user that this version of the app must be updated; the server no longer accepts it.
 */
class ForceUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is built in code, not from a layout. The id lets the message be found on
        // screen.
        setContentView(TextView(this).apply {
            id = R.id.forceUpdateMessage
            gravity = Gravity.CENTER
            setText(R.string.smash__force_update_message)
        })
    }

    companion object {
        /**
         * No extras: the screen needs nothing but a context.
         */
        fun createIntent(context: Context) = Intent(context, ForceUpdateActivity::class.java)
    }
}
