package io.voodoo.smash.presentation.main.activity

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.unity3d.player.UnityPlayer
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.games.viewmodel.GameListViewModel
import io.voodoo.smash.model.SmashBattle
import io.voodoo.smash.presentation.error.showActivityErrorSnackbar
import io.voodoo.smash.round.score.viewmodel.RoundScoreViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Plays a battle's rounds in the game host: sends it the round to play, registers the score it
 * reports, and tells the subclass when a round is over.
 */
abstract class BattleActivity : BaseNetworkActivity() {
    /**
     * Exposed as a plain JVM field, with no getter or setter, and created in onCreate, so it is
     * null before then.
     */
    @JvmField
    protected var mUnityPlayer: UnityPlayer? = null
    private val roundScoreViewModel: RoundScoreViewModel by viewModel()
    private val gameListViewModel: GameListViewModel by viewModel()
    private var battle: SmashBattle? = null
    private var roundScore: Int? = null
    private var roundStartTime = 0L

    /** The round was played and its score registered. */
    abstract fun onRoundFinished(battle: SmashBattle?, score: Int?, duration: Long?)

    /** The game host closed without a score. */
    abstract fun getGameEndTime(battle: SmashBattle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUnityPlayer = UnityPlayer(this)
    }

    override fun initialize() {
        super.initialize()
        // Success reports the round, while failure only shows the error, so the subclass hears
        // nothing and can send the score again.
        roundScoreViewModel.scores.observe(this, Observer { result ->
            when (result) {
                is Result.Progress -> loadingIndicator.show(this)
                is Result.Success -> {
                    loadingIndicator.hide()
                    // Measured from the StartRound message to the registered score, so server time
                    // is included. For example, a start at 10000 ms and success at 52500 ms give
                    // 42500. elapsedRealtime ignores wall-clock changes.
                    onRoundFinished(battle, roundScore, SystemClock.elapsedRealtime() - roundStartTime)
                }
                is Result.Failure -> {
                    loadingIndicator.hide()
                    showActivityErrorSnackbar(this, result.throwable, Snackbar.LENGTH_LONG, null)
                }
            }
        })
    }

    /** Starts the battle's next round in the game host. */
    fun getGameCallback(battle: SmashBattle) {
        this.battle = battle
        val round = battle.metadata?.nextRound
        val gameKey = battle.game?.gameKey
        val message = JSONObject()
            .put("battle_id", battle.battleId)
            .put("round_id", round?.id)
            .put("round_number", round?.roundNumber)
            .put("game_key", gameKey)
            .put("tutorial", gameKey != null && gameListViewModel.isFirstPlay(gameKey))
        // Taken just before the host is told to start, and reset for every round.
        roundStartTime = SystemClock.elapsedRealtime()
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "StartRound", message.toString())
    }

    /** Called by the game host with the score of the round it played. */
    fun onGameScore(score: Int) {
        // Before getGameCallback, or with no next round, there is nothing to register the score
        // against, so it counts as a close without a score.
        val roundId = battle?.metadata?.nextRound?.id ?: return getGameEndTime(battle)
        // Kept for the observer, which reports it once the server accepts it.
        roundScore = score
        roundScoreViewModel.loadScore(roundId, score)
    }

    /** Called by the game host when it closes without a score. */
    fun onGameClosed() {
        getGameEndTime(battle)
    }

    companion object {
        /**
         * Must match the object name the game host listens on for StartRound.
         */
        private const val GAME_OBJECT = "GameManager"
    }
}
