package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.User;

/**
 * Battle creation, loading and per-battle token storage.
 */
public interface BattleRepository {
    LiveData<Result<SmashBattle>> createBattle(SmashGame game, User user, h.v.f_2 continuation, String version);

    LiveData<Result<SmashBattle>> loadBattle(String battleId, h.v.f_2 continuation);

    /**
     * Tokens are keyed by battle id. getToken reads the stored value without returning LiveData.
     */
    void saveToken(String battleId, String token);
    LiveData<Result<String>> fetchToken(String battleId, h.v.f_2 continuation);

    String getToken(String battleId);
}
