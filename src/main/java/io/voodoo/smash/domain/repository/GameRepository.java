package io.voodoo.smash.domain.repository;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LiveData;

import java.util.List;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashGame;

/**
 * Loads the games.
 */
public interface GameRepository {
    /**
     * Callers pass a context such as contextIO, which ties the request to a view model's lifetime.
     */
    public LiveData<Result<List<SmashGame>>> getGames(CoroutineContext context);

    /**
     * True only the first time a game key is seen.
     */
    public boolean isCached(String gameKey);
}
