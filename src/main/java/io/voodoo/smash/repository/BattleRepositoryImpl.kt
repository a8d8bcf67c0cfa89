/*
 * Implements the battle repository by sending battle creation, lookup and deletion to the remote
 * API and keeping a battle id per thread in local preferences. Remote calls run inside
 * LiveDataUtils.liveData on the caller's coroutine context, so callers observe a LiveData of
 * Result instead of getting a value directly.
 */
package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.data.resource2.SmashPreferences
import io.voodoo.smash.request.SmashBattleBody
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashBattle
import io.voodoo.smash.model.SmashGame
import io.voodoo.smash.model.User
import io.voodoo.smash.domain.repository.BattleRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext

class BattleRepositoryImpl(
    private val remoteApi: SmashApi,
    private val localApi: SmashPreferences
) : BattleRepository {

    override fun createBattle(
        game: SmashGame,
        player: User?,
        context: CoroutineContext,
        originTag: String?
    ): LiveData<Result<SmashBattle?>> {
        return LiveDataUtils.liveData(context, originTag) {
            // A null API response gives a null battle rather than an error, and the player id is
            // sent as null when no player is given.
            remoteApi.createBattle(SmashBattleBody(game.gameId, player?.id))?.toBattle()
        }
    }

    override fun getBattle(
        battleId: String,
        context: CoroutineContext
    ): LiveData<Result<SmashBattle?>> {
        return LiveDataUtils.liveData(context) {
            remoteApi.getBattle(battleId)?.toBattle()
        }
    }

    override fun getToken(threadId: String): String? {
        // The token here is the battle id that saveToken stored under this thread id.
        return localApi.getBattleId(threadId)
    }

    override fun saveToken(threadId: String, battleId: String) {
        localApi.saveBattleId(threadId, battleId)
    }

    override fun deleteBattle(battleId: String, context: CoroutineContext): LiveData<Result<String?>> {
        return LiveDataUtils.liveData(context) {
            // Only the response message is passed on, and a null response gives null.
            remoteApi.deleteBattle(battleId)?.message
        }
    }
}
