/*
 * Sums each player's points across a battle's rounds and fills a card row with a title naming the
 * leader, both pictures, a crown and winner background, colored totals, per-round scores for
 * rounds one to three, and a gradient taken from the game or from defaults. bind computes the
 * totals and stores them in fields before calling the helpers, because bindTitle and
 * updateScoreViews read those fields. The init block inflates the row layout into the card's
 * content frame, and every view lookup depends on that.
 */
package io.voodoo.smash.presentation.threadround

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.voodoo.smash.R
import io.voodoo.smash.ViewIds.*
import io.voodoo.smash.model.SmashBattle
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.common.view.RoundCardBackgroundView
import io.voodoo.smash.presentation.common.extension.setImage
import io.voodoo.smash.presentation.thread.adapter.ScoreColors
import io.voodoo.smash.presentation.thread.adapter.ThreadBattle

/**
 * Row that shows both players' totals, crowns and per-round scores for one ThreadBattle. The
 * itemView is a RoundCardBackgroundView, and the layout goes inside its content frame.
 */
internal class ThreadScoresViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
    RoundCardBackgroundView(parent.context)
) {

    /**
     * Written by bind before any helper reads it, so it is null only before the first bind.
     */
    private var creatorScore: Int? = null

    private var opponentScore: Int? = null

    //region Bindings

    private fun bindTitle(creator: User?, opponent: User?) = itemView.findViewById<AppCompatTextView>(itemThreadScoresTitle)
        .apply {
            // A strictly lower creator total names the opponent, and anything else names the
            // creator, so a 12 to 12 tie shows the creator's nickname.
            text = itemView.context.getString(
                R.string.smash__item_summary_battle_score_title, when {
                    creatorScore != null && opponentScore != null -> when {
                        // The non-null assertions are needed because mutable properties cannot be
                        // smart-cast after the null checks.
                        creatorScore!! < opponentScore!! -> opponent?.nickname
                        else -> creator?.nickname
                    }
                    else -> creator?.nickname
                }
            )
        }

    private fun bindPlayerPictures(creator: User?, opponent: User?) {
        itemView.findViewById<AppCompatImageView>(itemThreadScoresCreatorPicture).setImage(creator?.profilePicture)
        itemView.findViewById<AppCompatImageView>(itemThreadScoresOpponentPicture).setImage(opponent?.profilePicture)
    }

    private fun bindCrowns(creatorScore: Int?, opponentScore: Int?) {
        // Ties favor the creator, matching the title: 7 to 7 shows the creator's crown. The else
        // branch also covers either score being null.
        if (creatorScore != null && opponentScore != null && creatorScore >= opponentScore) {
            itemView.findViewById<ImageView>(itemThreadScoresCreatorCrown).visibility = View.VISIBLE
            // The hidden crown stays INVISIBLE so it keeps its space, while the losing winner
            // background is GONE.
            itemView.findViewById<ImageView>(itemThreadScoresOpponentCrown).visibility = View.INVISIBLE
            itemView.findViewById<View>(itemThreadScoresOpponentWinnerBackground).visibility = View.GONE
            itemView.findViewById<View>(itemThreadScoresCreatorWinnerBackground).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(itemThreadScoresOpponentCrown).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(itemThreadScoresCreatorCrown).visibility = View.INVISIBLE
            itemView.findViewById<View>(itemThreadScoresOpponentWinnerBackground).visibility = View.VISIBLE
            itemView.findViewById<View>(itemThreadScoresCreatorWinnerBackground).visibility = View.GONE
        }
    }

    /**
     * Reads the fields rather than taking parameters, so it must run after bind assigns them.
     */
    private fun updateScoreViews() {
        itemView.findViewById<AppCompatTextView>(itemThreadScoresCreatorScore).text = creatorScore?.toString()
        itemView.findViewById<AppCompatTextView>(itemThreadScoresOpponentScore).text = opponentScore?.toString()

        ScoreColors.INSTANCE.applyScoreColors(
            creatorScore,
            opponentScore,
            itemView.findViewById(itemThreadScoresCreatorScore),
            itemView.findViewById(itemThreadScoresOpponentScore)
        )
    }

    private fun bindRoundScores(battle: SmashBattle?, creator: User?) {
        // A recycled row first loses the round scores of the battle it showed before.
        listOf(itemThreadScoresRound1CreatorScore, itemThreadScoresRound1OpponentScore, itemThreadScoresRound2CreatorScore,
            itemThreadScoresRound2OpponentScore, itemThreadScoresRound3CreatorScore, itemThreadScoresRound3OpponentScore)
            .forEach { itemView.findViewById<TextView>(it).text = null }
        // Each round is handled on its own, and its roundNumber picks the pair of cells. A number
        // outside one to three leaves both views null, so no text is written for that round.
        battle?.rounds?.forEach {
            var creatorRoundScore: Int? = null
            var opponentRoundScore: Int? = null

            var creatorRoundScoreView: TextView? = null
            var opponentRoundScoreView: TextView? = null

            // The target views are only chosen inside this loop, so a round with no scores leaves
            // both views null and its cells keep the text cleared above.
            it.scores.orEmpty().forEach { roundScore ->
                when (it.roundNumber) {
                    1 -> {
                        creatorRoundScoreView = itemView.findViewById(itemThreadScoresRound1CreatorScore)
                        opponentRoundScoreView = itemView.findViewById(itemThreadScoresRound1OpponentScore)
                    }
                    2 -> {
                        creatorRoundScoreView = itemView.findViewById(itemThreadScoresRound2CreatorScore)
                        opponentRoundScoreView = itemView.findViewById(itemThreadScoresRound2OpponentScore)
                    }
                    3 -> {
                        creatorRoundScoreView = itemView.findViewById(itemThreadScoresRound3CreatorScore)
                        opponentRoundScoreView = itemView.findViewById(itemThreadScoresRound3OpponentScore)
                    }
                    else -> {
                        creatorRoundScoreView = null
                        opponentRoundScoreView = null
                    }
                }

                // Any score whose player is not the creator's id counts for the opponent, and with
                // a null creator every score does.
                if (roundScore.player == creator?.id) {
                    // A second entry for the same side in one round replaces the first. Entries of
                    // 3 and 5 show 5 here, while bind adds 8 to the total.
                    creatorRoundScore = roundScore.score
                } else {
                    // A null score overwrites any earlier value for that side.
                    opponentRoundScore = roundScore.score
                }
            }
            // A side that sent no score shows no text, as in updateScoreViews.
            creatorRoundScoreView?.text = creatorRoundScore?.toString()
            opponentRoundScoreView?.text = opponentRoundScore?.toString()

            ScoreColors.INSTANCE.applyTransparentScoreColors(
                creatorRoundScore,
                opponentRoundScore,
                creatorRoundScoreView,
                opponentRoundScoreView
            )
        }
    }

    //endregion

    init {
        // The layout is inflated against itemView for its layout params, then added to the content
        // frame rather than to the card itself.
        val contentLayout = itemView.findViewById<FrameLayout>(roundCardBackgroundContentLayout)
        contentLayout.addView(inflater.inflate(R.layout.smash_item_thread_scores, itemView as RoundCardBackgroundView, false))
    }

    /**
     * Totals start at zero, so a battle with no rounds shows 0 to 0, the creator's crown and the
     * creator's name.
     */
    fun bind(summary: ThreadBattle) {
        val battle = summary.battle
        // These locals shadow the fields and are copied into them below.
        var creatorScore = 0
        var opponentScore = 0

        // compute creator & opponent score
        battle?.rounds?.forEach { round ->
            round.scores.orEmpty().forEach { s ->
                s.score?.let { roundScore -> if (s.player == summary.creator?.id) creatorScore += roundScore else opponentScore += roundScore }
            }
        }

        // The fields must be set before bindTitle and updateScoreViews run.
        this.creatorScore = creatorScore
        this.opponentScore = opponentScore

        bindTitle(summary.creator, summary.opponent)
        bindPlayerPictures(summary.creator, summary.opponent)
        bindCrowns(creatorScore, opponentScore)
        updateScoreViews()
        bindRoundScores(battle, summary.creator)

        val game = summary.game

        // Each of the four values falls back on its own, so a game with only a border color still
        // uses the default gradient and vortex image.
        val gradientStart = game?.gradientStart ?: "#8722ff"
        val gradientEnd = game?.gradientEnd ?: "#5a22ff"
        val borderColor = game?.borderColor ?: "#290F77"
        val vortexUrl = game?.vortexUrl ?: "file:///android_asset/confettis_vortex.png"

        (itemView as RoundCardBackgroundView).setGradient(gradientStart, gradientEnd, borderColor, vortexUrl)
    }
}
