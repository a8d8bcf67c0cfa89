/*
 * Implements RoundRepository by sending a score for a round to the remote API and handing the
 * converted reply to LiveDataUtils.liveData on the supplied coroutine context.
 */
package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.request.SmashScoreBody
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashScore
import io.voodoo.smash.domain.repository.RoundRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext

internal class ScoreRepositoryImpl constructor(private val remoteApi: SmashApi) :
    RoundRepository {

    override fun loadRound(
        roundId: String,
        score: Int,
        context: CoroutineContext,
    ): LiveData<Result<SmashScore>> {
        return LiveDataUtils.liveData(context = context) {
            remoteApi
                .registerScore(scoreBody = SmashScoreBody(roundId, score))
                ?.toDomain()
        }
    }

}
