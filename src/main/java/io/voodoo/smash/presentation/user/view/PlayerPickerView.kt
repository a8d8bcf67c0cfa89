package io.voodoo.smash.presentation.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.voodoo.smash.R
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.common.view.BottomPickerView

/**
 * The actions on an opponent, from the thread screen: new battle, give up the battle in progress,
 * report, remove.
 */
class PlayerPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomPickerView(context, attrs, defStyleAttr) {

    interface PlayerPickerListener {
        fun onNewBattle()
        fun onGiveUpBattle()
        fun onReportUser()
        fun onRemovePlayer()
    }

    private var listener: PlayerPickerListener? = null

    override fun getView(): Int = R.layout.view_player_picker

    override fun onSetup() {
        // A tap hides the picker and calls one listener method.
        action(R.id.playerPickerNewBattle) { it.onNewBattle() }
        action(R.id.playerPickerGiveUp) { it.onGiveUpBattle() }
        action(R.id.playerPickerReport) { it.onReportUser() }
        action(R.id.playerPickerRemove) { it.onRemovePlayer() }
    }

    fun setListener(listener: PlayerPickerListener) {
        this.listener = listener
    }

    /** Shows the actions on the opponent; give up only while a battle is in progress. */
    fun bind(opponent: User?, battleInProgress: Boolean) {
        // Visibility is set on every bind because the view is reused between opponents. GONE, not
        // INVISIBLE, so the other rows close the gap.
        findViewById<View>(R.id.playerPickerGiveUp).visibility = if (battleInProgress) View.VISIBLE else View.GONE
        show()
    }

    private fun action(id: Int, call: (PlayerPickerListener) -> Unit) {
        findViewById<View>(id).setOnClickListener {
            // Hidden first, so the picker is closed whatever the listener opens. With no listener,
            // a tap only hides.
            hide()
            listener?.let(call)
        }
    }
}
