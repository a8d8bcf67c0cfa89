/*
 * Shows the thread row for a cancelled battle, choosing between two messages on each bind.
 */
package io.voodoo.smash.presentation.threadround;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.presentation.thread.adapter.ThreadStatus;

public final class CancelledViewHolder extends RecyclerView.ViewHolder {

    public CancelledViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.smash_item_thread_battle_cancelled, parent, false));
    }

    public final void bind(ThreadStatus cancelled) {
        AppCompatTextView message = itemView.findViewById(ViewIds.itemThreadBattleCancelledMessage);
        // When getActive() is true, the message says the user cancelled; otherwise it says the
        // opponent did.
        message.setText(
                cancelled.getActive() ? R.string.smash_thread_user_cancelled_battle
                        : R.string.smash_thread_opponent_cancelled_battle
        );
    }

}
