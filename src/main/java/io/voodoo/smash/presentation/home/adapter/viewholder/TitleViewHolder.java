/*
 * Binds a section header of the home list by mapping the item's section type to its title string.
 */
package io.voodoo.smash.presentation.home.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.list.item.TitleItem;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public TitleViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.smash_item_home_title, parent, false));
    }

    public final void bindTitle(TitleItem title) {
        TextView titleView = (AppCompatTextView) itemView.findViewById(ViewIds.itemHomeTitle);
        int text;
        // Only your-turn, their-turn and people-playing have titles; any other constant throws
        // NoWhenBranchMatchedException, and a null section type makes the enum switch throw
        // NullPointerException.
        switch (title.getSectionType()) {
            case YOUR_TURN:
                text = R.string.smash__home_your_turn_title;
                break;
            case THEIR_TURN:
                text = R.string.smash__home_their_turn_title;
                break;
            case PEOPLE_PLAYING:
                text = R.string.smash__home_people_playing_title;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // setText(int) treats the value as a string resource id.
        titleView.setText(text);
    }

}
