/*
 * Binds one battle-thread row of the home list. bind runs three steps on the same ThreadItem:
 * bindPlayer shows the opponent's picture and nickname, bindBattleDetails shows the game icon and
 * a status line chosen by section type and battle status, and bindDate turns the thread label into
 * an elapsed-time text. The constructor routes a click on the whole row to the supplied callback
 * with the current adapter position. Each step writes every view it owns on each call, clearing it
 * when data is missing, so recycled rows do not show stale values.
 */
package io.voodoo.smash.presentation.home.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashBattleMetadata;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.SmashScore;
import io.voodoo.smash.model.SmashSection;
import io.voodoo.smash.model.User;
import io.voodoo.smash.presentation.common.DateUtils;
import io.voodoo.smash.presentation.common.extension.ImageViewExtensionsKt;
import io.voodoo.smash.list.item.ThreadItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ThreadViewHolder extends RecyclerView.ViewHolder {

    private final Function1<? super Integer, Unit> onClickListener;

    public ThreadViewHolder(LayoutInflater inflater, ViewGroup parent, Function1<? super Integer, Unit> onClickListener) {
        super(inflater.inflate(R.layout.smash_item_home_thread, parent, false));
        this.onClickListener = onClickListener;
        // getAdapterPosition() may be RecyclerView.NO_POSITION when the row is being removed or
        // re-laid out; the callback receives it unchanged.
        itemView.setOnClickListener(view -> this.onClickListener.invoke(getAdapterPosition()));
    }

    /**
     * sectionType picks the form of the text; thread and player may be null, and each nested
     * lookup falls back to null or "-" instead of failing.
     */
    private void bindBattleDetails(SmashSection.SectionType sectionType, SmashBattle thread, User player) {
        AppCompatImageView thumbnail = (AppCompatImageView) itemView.findViewById(ViewIds.itemHomeThreadGamePicture);
        SmashGame threadGame = thread != null ? thread.getGame() : null;
        // The two callbacks toggle the frame around the game picture; setImage receives hideBorder
        // before showBorder and decides which one runs.
        Function0<Unit> showBorder = () -> {
            itemView.findViewById(ViewIds.itemHomeThreadGamePictureBorder).setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        };
        Function0<Unit> hideBorder = () -> {
            itemView.findViewById(ViewIds.itemHomeThreadGamePictureBorder).setVisibility(View.INVISIBLE);
            return Unit.INSTANCE;
        };
        ImageViewExtensionsKt.setImage(thumbnail, threadGame != null ? threadGame.getIcon() : null, false,
                itemView.getResources().getDimensionPixelSize(R.dimen.smash__game_picture_radius), false, null,
                hideBorder, showBorder);

        String title = threadGame != null ? threadGame.getTitle() : null;
        // "-" stands in for a missing title.
        String game = title != null ? title : "-";
        Context context = itemView.getContext();

        TextView tips = (AppCompatTextView) itemView.findViewById(ViewIds.itemHomeThreadTips);
        TextView description = (AppCompatTextView) itemView.findViewById(ViewIds.itemHomeThreadDescription);

        // Only the your-turn section shows the tips view and varies the text by battle status;
        // every other section hides tips with GONE, so it takes no space, and always uses the
        // game-with-round format.
        if (sectionType == SmashSection.SectionType.YOUR_TURN) {
            tips.setVisibility(View.VISIBLE);
            List<SmashRound> rounds = thread != null ? thread.getRounds() : null;
            // A battle without rounds shows no description
            if (rounds == null || rounds.isEmpty()) {
                description.setText(null);
                return;
            }
            // thread is non-null here because a null thread gave null rounds and returned above.
            if (thread.getStatus() == SmashBattle.BattleStatus.FINISHED) {
                // First sum: in each round, the first score whose player equals the current
                // player's id (null when player is null); a round with no such score or a null
                // value adds 0.
                int opponentScore = 0;
                for (SmashRound round : rounds) {
                    SmashScore found = null;
                    List<SmashScore> scores = round.getScores();
                    if (scores != null) {
                        for (SmashScore score : scores) {
                            if (Objects.equals(score.getPlayer(), player != null ? player.getId() : null)) {
                                found = score;
                                break;
                            }
                        }
                    }
                    Integer value = found != null ? found.getScore() : null;
                    opponentScore += value != null ? value : 0;
                }
                // Second sum: in each round, the first score belonging to any other player, with
                // the same zero fallback.
                int playerScore = 0;
                for (SmashRound round : rounds) {
                    SmashScore found = null;
                    List<SmashScore> scores = round.getScores();
                    if (scores != null) {
                        for (SmashScore score : scores) {
                            if (!Objects.equals(score.getPlayer(), player != null ? player.getId() : null)) {
                                found = score;
                                break;
                            }
                        }
                    }
                    Integer value = found != null ? found.getScore() : null;
                    playerScore += value != null ? value : 0;
                }

                // Example: rounds {current 3, other 5} and {current 4, other 1} give a first sum
                // of 7 and a second sum of 6, so 7 > 6 picks the play-again label; equal sums pick
                // the revenge label.
                if (opponentScore <= playerScore) {
                    description.setText(context.getString(R.string.smash_item_home_battle_revenge_label));
                } else {
                    description.setText(context.getString(R.string.smash_item_home_battle_play_again_label));
                }
            } else if (thread.getStatus() == SmashBattle.BattleStatus.CANCELLED) {
                // Gave-up shows only when a canceller is recorded and differs from the current
                // player's id; a null canceller, or the current player as canceller, shows
                // play-again.
                if (thread.getCancellerId() != null
                        && !Objects.equals(thread.getCancellerId(), player != null ? player.getId() : null)) {
                    description.setText(context.getString(R.string.smash_item_home_battle_gave_up_label));
                } else {
                    description.setText(context.getString(R.string.smash_item_home_battle_play_again_label));
                }
            } else {
                SmashBattleMetadata metadata = thread.getMetadata();
                SmashRound nextRound = metadata != null ? metadata.getNextRound() : null;
                Integer roundNumber = nextRound != null ? nextRound.getRoundNumber() : null;
                // A missing or first round shows the game name alone; later rounds add the
                // round number.
                if (roundNumber == null || roundNumber == 1) {
                    description.setText(context.getString(R.string.smash__item_home_battle_game_name, game));
                } else {
                    // Round 3 formats the string with the game title and "3"; the round number is
                    // passed as text, not as a number.
                    description.setText(context.getString(R.string.smash__item_home_battle_game_name_with_round, game, String.valueOf(roundNumber)));
                }
            }
        } else {
            tips.setVisibility(View.GONE);
            SmashBattleMetadata metadata = thread != null ? thread.getMetadata() : null;
            SmashRound nextRound = metadata != null ? metadata.getNextRound() : null;
            Integer roundNumber = nextRound != null ? nextRound.getRoundNumber() : null;
            // An unknown next round is shown as "-" so the format always gets both arguments.
            String roundText = roundNumber != null ? String.valueOf(roundNumber) : "-";
            description.setText(context.getString(R.string.smash__item_home_battle_game_name_with_round, game, roundText));
        }
    }

    /**
     * The label is parsed as a date by DateUtils and shown as the time elapsed since then; a null,
     * blank or unparseable label clears the text.
     */
    private void bindDate(String remainingRounds) {
        TextView dateView = (AppCompatTextView) itemView.findViewById(ViewIds.itemHomeThreadDate);
        if (remainingRounds == null || StringsKt.isBlank(remainingRounds)) {
            dateView.setText((CharSequence) null);
            return;
        }
        Date date = DateUtils.Companion.parse(remainingRounds);
        if (date != null) {
            Calendar now = Calendar.getInstance();
            // TimeUnit.convert truncates, so 119 seconds count as 1 minute; a date in the future
            // gives a negative count, which falls into the minutes branch.
            int nowInMinutes = (int) TimeUnit.MINUTES.convert(now.getTimeInMillis() - date.getTime(), TimeUnit.MILLISECONDS);

            Context context = itemView.getContext();
            String text;
            // Thresholds use whole units: 45 minutes shows 45 minutes, 90 minutes is 90 / 60 = 1
            // hour, and 1500 minutes is 25 hours, so 1500 / 60 / 24 = 1 day.
            if (nowInMinutes < 60) {
                text = context.getString(R.string.smash__minute_past, String.valueOf(nowInMinutes));
            } else if (nowInMinutes / 60 < 24) {
                text = context.getString(R.string.smash__hour_past, String.valueOf(nowInMinutes / 60));
            } else {
                text = context.getString(R.string.smash__day_past, String.valueOf(nowInMinutes / 60 / 24));
            }
            dateView.setText(text);
        } else {
            dateView.setText((CharSequence) null);
        }
    }

    /**
     * thread.getThread() must be non-null; when player is null, every participant with a non-null
     * id qualifies as the opponent.
     */
    private void bindPlayer(ThreadItem thread, User player) {
        // The last participant that is not the current player
        User opponent = null;
        List<User> users = thread.getThread().getParticipants();
        if (users != null) {
            for (User user : users) {
                if (!Objects.equals(player != null ? player.getId() : null, user.getId())) {
                    opponent = user;
                }
            }
        }
        AppCompatImageView picture = (AppCompatImageView) itemView.findViewById(ViewIds.itemHomeBattleUserPicture);
        ImageViewExtensionsKt.setImage(picture, opponent != null ? opponent.getProfilePicture() : null, true,
                null, false, R.drawable.circle_grey, null, null);

        TextView name = (AppCompatTextView) itemView.findViewById(ViewIds.itemHomeThreadPlayerName);
        // A null opponent sets null text, clearing any nickname from an earlier bind.
        name.setText(opponent != null ? opponent.getNickname() : null);
    }

    /**
     * The three steps write separate views, so their order does not change the result;
     * thread.getThread() must be non-null for all of them.
     */
    public final void bind(ThreadItem thread, User player) {
        bindPlayer(thread, player);
        bindBattleDetails(thread.getSectionType(), thread.getThread().getBattle(), player);
        bindDate(thread.getThread().getLabel());
    }

}
