/*
 * Binds one cell of the horizontal player strip: a circular profile picture loaded with Glide and
 * the player's nickname. The constructor wires a click anywhere on the cell to the supplied
 * callback with the holder's current adapter position, which the owning adapter turns into a User.
 */
package io.voodoo.smash.presentation.home.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.model.User;

public final class PlayerViewHolder extends RecyclerView.ViewHolder {

    private final Function1<? super Integer, Unit> onClickListener;

    public PlayerViewHolder(LayoutInflater inflater, ViewGroup parent, Function1<? super Integer, Unit> onClickListener) {
        super(inflater.inflate(R.layout.smash_item_home_player, parent, false));
        this.onClickListener = onClickListener;
        // getAdapterPosition() is read at click time and may be RecyclerView.NO_POSITION, so the
        // callback must check it.
        itemView.setOnClickListener(view -> this.onClickListener.invoke(getAdapterPosition()));
    }

    private void bindPlayerDetails(User player) {
        AppCompatImageView thumbnail = (AppCompatImageView) itemView.findViewById(ViewIds.itemHomePlayerPicture);

        // The grey circle is set before any load so a recycled cell never keeps a previous
        // player's picture; a null or blank URL leaves the grey circle as the final image.
        thumbnail.setImageResource(R.drawable.circle_grey);

        String thumbnailUrl = player.getProfilePicture();
        if (thumbnailUrl != null && !StringsKt.isBlank(thumbnailUrl)) {
            RequestBuilder<Drawable> request = Glide.with(itemView.getContext()).load(thumbnailUrl).apply(RequestOptions.circleCropTransform());
            request.into((AppCompatImageView) itemView.findViewById(ViewIds.itemHomePlayerPicture));
        }

        TextView name = (AppCompatTextView) itemView.findViewById(ViewIds.itemHomeThreadPlayerName);
        name.setText(player.getNickname());
    }

    public final void bind(User player) {
        bindPlayerDetails(player);
    }

}
