/*
 * Shows one home-list message row. bindMessage sets the text only when the message is an
 * empty-list notice for the your-turn section.
 */
package io.voodoo.smash.presentation.home.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.model.SmashSection;
import io.voodoo.smash.list.item.MessageItem;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public MessageViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.smash_item_home_message, parent, false));
    }

    /**
     * Any other type and section pair leaves the text view untouched, so it keeps the layout's
     * text or whatever an earlier bind on this recycled holder set.
     */
    public final void bindMessage(MessageItem message) {
        if (message.getMessageType() == MessageItem.MessageType.EMPTY_LIST
                && message.getSectionType() == SmashSection.SectionType.YOUR_TURN) {
            ((AppCompatTextView) itemView.findViewById(ViewIds.itemHomeMessage))
                    .setText(R.string.smash_home_your_turn_empty_message);
        }
    }

}
