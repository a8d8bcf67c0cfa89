package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.data.resource2.SmashPreferences
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashGame
import io.voodoo.smash.domain.repository.GameRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext

class GameRepositoryImpl(
    private val remoteApi: SmashApi,
    private val localApi: SmashPreferences
) : GameRepository {

    /**
     * Held in the companion, so the cache is shared by every instance for the life of the process.
     */
    companion object {
        // Games are fetched from the remote once and then served from here.
        private var cachedSmashGames: List<SmashGame>? = null
    }

    override fun getGames(context: CoroutineContext): LiveData<Result<List<SmashGame?>>> {
        return LiveDataUtils.liveData(context) {
            // A null result from the remote is not cached, so the next call fetches again; an
            // empty list is cached.
            cachedSmashGames ?: let {
                cachedSmashGames = remoteApi.getGames()?.map { it.toGame() }
                cachedSmashGames
            }
        }
    }

    // Returns true only the first time a key is seen, marking it as seen.
    override fun isCached(gameKey: String): Boolean {
        // Reading and marking are separate calls, so two concurrent callers may both get true.
        return if (localApi.isTutorialShown(gameKey)) false
        else {
            localApi.markTutorialShown(gameKey)
            true
        }
    }
}
