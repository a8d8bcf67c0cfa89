package io.voodoo.smash.battle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.domain.repository.BattleRepository
import io.voodoo.smash.model.SmashBattle
import io.voodoo.smash.model.SmashGame
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.error.contextIO

/**
 * Starts battles and gives them up; remembers per thread the last battle whose end was shown.
 */
class BattleViewModel(private val repository: BattleRepository) : ViewModel() {
    /**
     * The from value travels with the request so the result can be matched to the screen that
     * started it.
     */
    private class BattleRequest(val from: String?, val game: SmashGame, val player: User?)

    /**
     * Each new value starts a new createBattle call. switchMap drops the previous source, so an
     * earlier request's result no longer reaches battles. Nothing runs until battles is observed.
     */
    private val battleRequests = MutableLiveData<BattleRequest>()
    private val giveUps = MutableLiveData<String>()

    /** The started battle, tagged with where it was started from. */
    val battles: LiveData<Result<SmashBattle>> =
        battleRequests.switchMap { repository.createBattle(it.game, it.player, contextIO(this), it.from) }

    /** The server's message once a battle is given up. */
    val battleNames: LiveData<Result<String>> = giveUps.switchMap { repository.deleteBattle(it, contextIO(this)) }

    fun startBattle(from: String?, game: SmashGame, player: User?) {
        // setValue must be called on the main thread.
        battleRequests.value = BattleRequest(from, game, player)
    }

    /** Gives the battle up. */
    fun requestBattle(battleId: String) {
        // setValue notifies even for an id already sent, so a second call for the same battle
        // makes a new request.
        giveUps.value = battleId
    }

    /**
     * The battle id is stored as the repository's token for the thread; it may be null.
     */
    fun getBattleIdForThread(threadId: String): String? = repository.getToken(threadId)

    fun attachBattle(threadId: String, battleId: String) {
        // The stored value is read back by getBattleIdForThread for the same thread id.
        repository.saveToken(threadId, battleId)
    }
}
