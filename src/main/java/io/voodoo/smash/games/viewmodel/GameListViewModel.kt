package io.voodoo.smash.games.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.domain.repository.GameRepository
import io.voodoo.smash.model.SmashGame
import io.voodoo.smash.presentation.error.contextIO

/**
 * The games a battle can be played on.
 */
class GameListViewModel(private val repository: GameRepository) : ViewModel() {
    /**
     * Lazy, so the request starts on first read and runs once per view model. Later readers share
     * the same LiveData.
     */
    val games: LiveData<Result<List<SmashGame>>> by lazy { repository.getGames(contextIO(this)) }

    /** True the first time the game is played here, when its tutorial is due. */
    fun isFirstPlay(gameKey: String): Boolean = repository.isCached(gameKey)
}
