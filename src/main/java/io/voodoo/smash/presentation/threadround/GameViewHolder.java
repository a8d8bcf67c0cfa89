/*
 * Draws the row that introduces a thread's game: a logo that falls back to a grey circle, and a
 * description naming the opponent and the game title. The description uses one of two strings,
 * depending on whether the user created the game. The first occurrence of the title is then set in
 * bold Roboto through the nested TypefaceSpan, which swaps the typeface on the paint for both
 * drawing and measuring.
 */
package io.voodoo.smash.presentation.threadround;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.User;
import io.voodoo.smash.presentation.common.extension.ImageViewExtensionsKt;
import io.voodoo.smash.presentation.thread.adapter.ThreadGame;

public final class GameViewHolder extends RecyclerView.ViewHolder {

    public GameViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.smash_item_thread_game, parent, false));
    }

    public final void bind(ThreadGame game) {
        AppCompatImageView logo = itemView.findViewById(ViewIds.itemThreadGameLogo);
        SmashGame iconGame = game.getGame();
        // 124 marks every parameter after the icon as left at its default value
        ImageViewExtensionsKt.setImage(logo, iconGame != null ? iconGame.getIcon() : null,
                false, null, false, R.drawable.circle_grey, null, null);
        SmashGame titleGame = game.getGame();
        String gameTitle;
        // A missing game or title falls back to " - ". That value is both formatted into the
        // description and searched for below.
        if (titleGame == null || (gameTitle = titleGame.getTitle()) == null) {
            gameTitle = " - ";
        }
        User opponent = game.getOpponent();
        String description = itemView.getResources().getString(
                game.getUserIsCreator() ? R.string.smash__item_thread_game_description_user_challenged
                        : R.string.smash__item_thread_game_description_opponent_challenged,
                opponent != null ? opponent.getNickname() : null,
                gameTitle
        );
        SpannableString spannable = new SpannableString(description);
        Typeface typeface = Typeface.create(
                ResourcesCompat.getFont(itemView.getContext(), R.font.roboto_bold),
                Typeface.BOLD
        );
        // indexOf returns the first occurrence, so the bold run covers the first place the title
        // text appears in the formatted string.
        int titleStart = description.indexOf(gameTitle);
        // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the title would also be
        // bold.
        spannable.setSpan(
                new TypefaceSpan(typeface),
                titleStart,
                titleStart + gameTitle.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        TextView descriptionView = itemView.findViewById(ViewIds.itemThreadGameDescription);
        descriptionView.setText(spannable);
    }

    /**
     * Extends MetricAffectingSpan so the typeface is used during layout measurement as well as
     * drawing, which keeps bold glyph widths consistent.
     */
    private static final class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        public TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

    }

}
