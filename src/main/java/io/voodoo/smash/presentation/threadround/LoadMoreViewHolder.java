/*
 * Holds the load-more row of the thread list. It only inflates its layout without attaching it to
 * the parent, and has no binding or listeners of its own.
 */
package io.voodoo.smash.presentation.threadround;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.voodoo.smash.R;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.smash_item_thread_load_more, parent, false));
    }

}
