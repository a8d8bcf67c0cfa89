package io.voodoo.smash.domain.repository;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.User;

/**
 * Battle creation, loading and per-battle token storage.
 */
public interface BattleRepository {
    LiveData<Result<SmashBattle>> createBattle(SmashGame game, User player, CoroutineContext context, String originTag);

    LiveData<Result<SmashBattle>> getBattle(String battleId, CoroutineContext context);

    /**
     * Tokens are battle ids keyed by thread id. getToken reads the stored value without returning
     * LiveData.
     */
    void saveToken(String threadId, String battleId);
    LiveData<Result<String>> deleteBattle(String battleId, CoroutineContext context);

    String getToken(String threadId);
}
