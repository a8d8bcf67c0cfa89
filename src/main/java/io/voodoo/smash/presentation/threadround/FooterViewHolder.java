/*
 * Draws a thread's footer as either a play button for an ongoing round or a finished-game panel,
 * chosen by the result of the round update. When the play button shows, it is enabled only if the
 * update's player id matches the given user's id. Otherwise it is disabled and its label names the
 * player whose turn it is. Every click goes to the shared interactor. Each branch picks a
 * clickTarget and a listener, and both are wired up once at the end.
 */
package io.voodoo.smash.presentation.threadround;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.User;
import io.voodoo.smash.presentation.thread.adapter.ThreadAdapter;
import io.voodoo.smash.presentation.thread.adapter.ThreadRoundUpdate;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Supplied by the adapter and used for every click this holder handles.
     */
    private final ThreadAdapter.ThreadInteractor interactor;

    public FooterViewHolder(LayoutInflater inflater, ViewGroup parent, ThreadAdapter.ThreadInteractor interactor) {
        super(inflater.inflate(R.layout.smash_item_thread_footer, parent, false));
        this.interactor = interactor;
    }

    public final void bind(ThreadRoundUpdate metadata, User user) {
        User player = metadata.getPlayer();
        SmashRound round = metadata.getRound();
        LinearLayout clickTarget;
        View.OnClickListener listener;
        // A null result, FINISHED and CANCELLED all lead to the finished-game panel; any other
        // status shows the play button. Each branch sets the visibility of both containers, so a
        // recycled holder never shows both at once.
        if (metadata.getResult() != null && metadata.getResult() != SmashBattle.BattleStatus.FINISHED
                && metadata.getResult() != SmashBattle.BattleStatus.CANCELLED) {
            itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setVisibility(View.VISIBLE);
            itemView.findViewById(ViewIds.itemThreadFooterGameFinishedLayout).setVisibility(View.GONE);
            TextView playLabel;
            String label;
            // Objects.equals treats two null ids as equal, so the button is enabled when both the
            // player and the user are missing.
            if (Objects.equals(player != null ? player.getId() : null, user != null ? user.getId() : null)) {
                itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setEnabled(true);
                itemView.findViewById(ViewIds.itemThreadFooterPlayLabel).setEnabled(true);
                itemView.findViewById(ViewIds.itemThreadFooterPlayIcon).setVisibility(View.VISIBLE);
                // Restores the default elevation, since the disabled branch sets it to zero.
                itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setElevation(
                        itemView.getResources().getDimensionPixelSize(R.dimen.smash__default_button_elevation));
                playLabel = itemView.findViewById(ViewIds.itemThreadFooterPlayLabel);
                Integer roundNumber = round != null ? round.getRoundNumber() : null;
                // Example: round number 3 gives the label argument "3", and a missing round or
                // number gives "-".
                label = itemView.getContext().getString(R.string.smash__item_round_play_button,
                        roundNumber != null ? String.valueOf(roundNumber.intValue()) : "-");
            } else {
                // Removing the state list animator stops any state-driven animation on the
                // disabled button.
                itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setStateListAnimator(null);
                itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setEnabled(false);
                itemView.findViewById(ViewIds.itemThreadFooterPlayLabel).setEnabled(false);
                itemView.findViewById(ViewIds.itemThreadFooterPlayIcon).setVisibility(View.GONE);
                itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setElevation(0.0F);
                playLabel = itemView.findViewById(ViewIds.itemThreadFooterPlayLabel);
                String nickname = player != null ? player.getNickname() : null;
                label = itemView.getContext().getString(R.string.smash__item_round_play_disabled_button,
                        nickname != null ? nickname : "-");
            }
            playLabel.setText(label);
            clickTarget = itemView.findViewById(ViewIds.itemThreadFooterPlayButton);
            // The lambda captures this bind's round, so a click reports the round currently shown.
            listener = view -> interactor.onRoundClicked(round);
        } else {
            itemView.findViewById(ViewIds.itemThreadFooterPlayButton).setVisibility(View.GONE);
            itemView.findViewById(ViewIds.itemThreadFooterGameFinishedLayout).setVisibility(View.VISIBLE);
            // In the finished state, the new game button calls onSendMessage.
            itemView.findViewById(ViewIds.itemThreadFooterNewGameButton).setOnClickListener(view -> interactor.onSendMessage());
            // The revenge button becomes the click target and calls onLoadMore.
            clickTarget = itemView.findViewById(ViewIds.itemThreadFooterRevengeButton);
            listener = view -> interactor.onLoadMore();
        }
        clickTarget.setOnClickListener(listener);
    }

}
