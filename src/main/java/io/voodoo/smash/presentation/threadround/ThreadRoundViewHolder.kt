/*
 * Binds one round of a thread into a card. The constructor builds the card background in code and
 * adds the inflated round layout to its content frame. Then bind sorts the round's scores into
 * creator and opponent values and calls the helpers that draw the theme, title, pictures, scores,
 * totals and winner highlight. The two nullable score fields are state shared by those helpers, so
 * bind must fill them before calling any helper. Each helper looks up its views by id on every
 * call.
 */
package io.voodoo.smash.presentation.threadround

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.voodoo.smash.R
import io.voodoo.smash.ViewIds
import io.voodoo.smash.model.SmashGame
import io.voodoo.smash.model.SmashRound
import io.voodoo.smash.model.SmashScore
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.common.view.RoundCardBackgroundView
import io.voodoo.smash.presentation.common.extension.setImage
import io.voodoo.smash.presentation.common.extension.setTextSizeInSp
import io.voodoo.smash.presentation.thread.adapter.ScoreColors
import io.voodoo.smash.presentation.thread.adapter.ThreadRound

/**
 * The item view is a RoundCardBackgroundView made in code, and the round layout is placed inside its
 * content frame.
 */
class ThreadRoundViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(RoundCardBackgroundView(parent.context)) {

    /**
     * Creator's score in the bound round, or null when the creator has none; bind clears it first
     * so a recycled holder never keeps the previous round's value.
     */
    private var creatorScore: Int? = null
    private var opponentScore: Int? = null

    init {
        // The content frame is found by id inside the background view, which is why that view must
        // be built before this lookup.
        val contentLayout: FrameLayout = itemView.findViewById(ViewIds.roundCardBackgroundContentLayout)
        // The card is passed as parent only so the layout gets its layout params; attachToRoot is
        // false because the view goes into the content frame, not the card root.
        val roundView = inflater.inflate(R.layout.smash_item_thread_round, itemView as RoundCardBackgroundView, false)
        contentLayout.addView(roundView)
    }

    fun bind(round: ThreadRound) {
        creatorScore = null
        opponentScore = null
        val scores: List<SmashScore>? = round.round.scores
        scores?.forEach { score ->
            val isUser = score.player == round.creator?.id
            if (isUser) {
                creatorScore = score.score
            } else {
                opponentScore = score.score
            }
        }
        // Runs after the loop because bindScores, bindTotals and updateWinnerBackgrounds read the
        // fields set there.
        applyTheme(round.game)
        showRoundTitle(round.round)
        bindPictures(round.creator, round.opponent)
        bindScores(round)
        bindTotals(round)
        updateWinnerBackgrounds()
    }

    // A tie highlights the opponent's side.
    private fun updateWinnerBackgrounds() {
        // Copies the fields to locals so the null checks smart-cast. For example, 5 against 5
        // highlights the opponent, and 7 against 5 highlights the creator.
        val oppScore = opponentScore
        val myScore = creatorScore
        if (myScore != null && oppScore != null) {
            if (myScore <= oppScore) {
                itemView.findViewById<View>(ViewIds.itemThreadRoundCreatorWinnerBackground).isVisible = false
                itemView.findViewById<View>(ViewIds.itemThreadRoundOpponentWinnerBackground).isVisible = true
            } else {
                itemView.findViewById<View>(ViewIds.itemThreadRoundCreatorWinnerBackground).isVisible = true
                itemView.findViewById<View>(ViewIds.itemThreadRoundOpponentWinnerBackground).isVisible = false
            }
        } else {
            // With either score missing, no side is highlighted.
            itemView.findViewById<View>(ViewIds.itemThreadRoundCreatorWinnerBackground).isVisible = false
            itemView.findViewById<View>(ViewIds.itemThreadRoundOpponentWinnerBackground).isVisible = false
        }
    }

    private fun showWaitingScore(view: TextView) {
        // The waiting and hidden labels use the smaller label text size; the dash and real scores
        // use the score size.
        view.text = view.context.getString(R.string.smash__waiting_label)
        view.setTextSizeInSp(R.dimen.smash__item_round_score_label_text_size)
    }

    private fun showHiddenScore(view: TextView) {
        view.text = view.context.getString(R.string.smash__hidden_label)
        view.setTextSizeInSp(R.dimen.smash__item_round_score_label_text_size)
    }

    private fun showDashScore(view: TextView) {
        view.text = view.context.getString(R.string.smash__dash_label)
        view.setTextSizeInSp(R.dimen.smash__item_round_score_text_size)
    }

    private fun showScore(view: TextView, score: Int?) {
        // A null score leaves the view with no text.
        view.text = score?.toString()
        view.setTextSizeInSp(R.dimen.smash__item_round_score_text_size)
    }

    private fun bindScores(item: ThreadRound) {
        val myScore = creatorScore
        val oppScore = opponentScore
        val myScoreView: AppCompatTextView = itemView.findViewById(ViewIds.itemThreadRoundCreatorScore)
        val oppScoreView: AppCompatTextView = itemView.findViewById(ViewIds.itemThreadRoundOpponentScore)
        // When both scores exist, both are shown whatever the turn.
        if (myScore != null && oppScore != null) {
            showScore(oppScoreView, oppScore)
            showScore(myScoreView, myScore)
        } else {
            // While it is the user's turn, scores already played stay hidden.
            if (item.isUserTurn == true) {
                // For example, if it is the user's turn and the opponent has 12 while the user has
                // none, the opponent side shows the hidden label and the user side shows a dash.
                if (oppScore != null) {
                    showHiddenScore(oppScoreView)
                } else {
                    showDashScore(oppScoreView)
                }
                if (myScore != null) {
                    showHiddenScore(myScoreView)
                } else {
                    showDashScore(myScoreView)
                }
            } else {
                // A false or null isUserTurn lands here: existing scores are shown and missing
                // ones show the waiting label.
                if (oppScore != null) {
                    showScore(oppScoreView, oppScore)
                } else {
                    showWaitingScore(oppScoreView)
                }
                if (myScore == null) {
                    showWaitingScore(myScoreView)
                } else {
                    showScore(myScoreView, myScore)
                }
            }
        }
        // Colors are chosen from the round scores, not from the shown text, so hidden scores still
        // count here.
        ScoreColors.INSTANCE.applyScoreColors(creatorScore, opponentScore, myScoreView, oppScoreView)
    }

    private fun bindTotals(item: ThreadRound) {
        val totalLabel: AppCompatTextView = itemView.findViewById(ViewIds.itemThreadRoundTotalLabel)
        val opponentTotal: AppCompatTextView = itemView.findViewById(ViewIds.itemThreadRoundOpponentTotal)
        val currentUserTotal: AppCompatTextView = itemView.findViewById(ViewIds.itemThreadRoundCreatorTotal)

        // Totals are hidden only for round 1; a null round number shows them.
        if (item.round.roundNumber != null && item.round.roundNumber == 1) {
            totalLabel.isVisible = false
            opponentTotal.isVisible = false
            currentUserTotal.isVisible = false
        } else {
            totalLabel.isVisible = true
            opponentTotal.isVisible = true
            currentUserTotal.isVisible = true
            currentUserTotal.text = item.creatorTotalScore.toString()
            opponentTotal.text = item.opponentTotalScore.toString()

            // A side with no score in this round passes null to the color helper, though its total
            // text is still shown.
            val myScore = if (creatorScore != null) item.creatorTotalScore else null
            val oppScore = if (opponentScore != null) item.opponentTotalScore else null

            ScoreColors.INSTANCE.applyTransparentScoreColors(myScore, oppScore, currentUserTotal, opponentTotal)
        }
    }

    private fun applyTheme(game: SmashGame?) {
        // Each theme value falls back to its own default when the game is null or that field is
        // null.
        val gradientStart = game?.gradientStart ?: "#8722ff"
        val gradientEnd = game?.gradientEnd ?: "#5a22ff"
        val borderColor = game?.borderColor ?: "#290F77"
        val vortexUrl = game?.vortexUrl ?: "file:///android_asset/confettis_vortex.png"
        (itemView as RoundCardBackgroundView).setGradient(gradientStart, gradientEnd, borderColor, vortexUrl)
        // Asks for a new layout pass after the background changes.
        itemView.findViewById<ConstraintLayout>(ViewIds.itemThreadRoundLayout).requestLayout()
    }

    private fun showRoundTitle(round: SmashRound) {
        itemView.findViewById<TextView>(ViewIds.itemThreadRoundNumber).apply {
            // The round number is put into the title format string as it is, even when null.
            text = itemView.context.getString(R.string.smash__item_round_title, round.roundNumber)
        }
    }

    private fun bindPictures(creator: User?, opponent: User?) {
        // A user or picture that is null is passed as null to setImage.
        itemView.findViewById<AppCompatImageView>(ViewIds.itemThreadRoundCreatorPicture)
            .setImage(creator?.profilePicture)
        itemView.findViewById<AppCompatImageView>(ViewIds.itemThreadRoundOpponentPicture)
            .setImage(opponent?.profilePicture)
    }
}
