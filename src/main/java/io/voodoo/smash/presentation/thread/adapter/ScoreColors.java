/*
 * Picks text colors for a pair of score views by comparing the user's score with the opponent's.
 * The higher score gets the high-score color and the other side gets the low-score color. A tie or
 * a missing score gives both sides the low color. The two public methods make the same decision
 * and differ only in the low color they use.
 */
package io.voodoo.smash.presentation.thread.adapter;

import android.widget.TextView;

import io.voodoo.smash.R;
import io.voodoo.smash.presentation.error.SnackbarKt;

public final class ScoreColors {
    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final ScoreColors INSTANCE = new ScoreColors();

    private ScoreColors() {
    }

    public final void applyScoreColors(Integer userScore, Integer opponentScore, TextView user, TextView opponent) {
        // A tie or a missing score gives both views the low color. equals compares values, and the
        // unboxing in the comparison below runs only once both scores are known to be non-null.
        if (userScore == null || opponentScore == null || userScore.equals(opponentScore)) {
            // Either view may be null; a null view is skipped rather than colored.
            if (user != null) {
                SnackbarKt.setTextColorResource(user, R.color.smash__low_score);
            }
            if (opponent != null) {
                SnackbarKt.setTextColorResource(opponent, R.color.smash__low_score);
            }
            return;
        }
        // Example: 3 against 5 takes this branch, so the user text gets the low color and the
        // opponent the high one; 5 against 3 goes to the else branch.
        if (userScore < opponentScore) {
            if (user != null) {
                SnackbarKt.setTextColorResource(user, R.color.smash__low_score);
            }
            if (opponent != null) {
                SnackbarKt.setTextColorResource(opponent, R.color.smash__high_score);
            }
        } else {
            if (user != null) {
                SnackbarKt.setTextColorResource(user, R.color.smash__high_score);
            }
            if (opponent != null) {
                SnackbarKt.setTextColorResource(opponent, R.color.smash__low_score);
            }
        }
    }

    /**
     * Same decision as applyScoreColors, but the losing side and ties use the transparent low
     * color, while the leading side keeps the opaque high color.
     */
    public final void applyTransparentScoreColors(Integer userScore, Integer opponentScore, TextView user, TextView opponent) {
        if (userScore == null || opponentScore == null || userScore.equals(opponentScore)) {
            if (user != null) {
                SnackbarKt.setTextColorResource(user, R.color.smash__low_score_transparent);
            }
            if (opponent != null) {
                SnackbarKt.setTextColorResource(opponent, R.color.smash__low_score_transparent);
            }
            return;
        }
        if (userScore < opponentScore) {
            if (user != null) {
                SnackbarKt.setTextColorResource(user, R.color.smash__low_score_transparent);
            }
            if (opponent != null) {
                SnackbarKt.setTextColorResource(opponent, R.color.smash__high_score);
            }
        } else {
            if (user != null) {
                SnackbarKt.setTextColorResource(user, R.color.smash__high_score);
            }
            if (opponent != null) {
                SnackbarKt.setTextColorResource(opponent, R.color.smash__low_score_transparent);
            }
        }
    }
}
