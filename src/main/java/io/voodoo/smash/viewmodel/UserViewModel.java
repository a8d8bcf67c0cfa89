/*
 * Exposes three user lookups as LiveData, each driven by its own trigger. Calling loadGames,
 * loadGamesWithContext or loadByToken sets a trigger. switchMap then calls the matching repository
 * method: fetchUser, loadUser with the application's base context, or loadUserById with the token.
 * The resulting LiveData is exposed through getGames, getContextGames and getTokenResult. Each
 * pipeline only runs while its result is observed.
 */
package io.voodoo.smash.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.User;
import io.voodoo.smash.domain.repository.UserRepository;
import io.voodoo.smash.presentation.error.SnackbarKt;

public final class UserViewModel extends AndroidViewModel {
    private final UserRepository repository;
    /**
     * Each trigger holds only the argument of the latest request; setting it is what starts a
     * load.
     */
    private final MutableLiveData<UserArgs> userTrigger;
    private final MutableLiveData<UserArgs> contextUserTrigger;

    private final MutableLiveData<TokenArgs> tokenTrigger;

    private final LiveData<Result<User>> games;
    private final LiveData<Result<User>> contextGames;
    private final LiveData<Result<Object>> tokenResult;

    public UserViewModel(UserRepository repository, Application application) {
        super(application);
        this.repository = repository;
        userTrigger = new MutableLiveData<>();
        contextUserTrigger = new MutableLiveData<>();
        tokenTrigger = new MutableLiveData<>();
        // For each new trigger value, switchMap calls apply while games is observed and drops the
        // previous repository LiveData. Only the latest request's results reach observers.
        games = Transformations.switchMap(userTrigger, new Function<UserArgs, LiveData<Result<User>>>() {
            @Override
            public LiveData<Result<User>> apply(UserArgs userArgs) {
                return repository.fetchUser(userArgs.getUser(), SnackbarKt.contextIO(UserViewModel.this));
            }
        });
        contextGames = Transformations.switchMap(contextUserTrigger, new Function<UserArgs, LiveData<Result<User>>>() {
            @Override
            public LiveData<Result<User>> apply(UserArgs userArgs) {
                // The base context is read on every load rather than stored, and is passed to
                // loadUser together with the user.
                Context baseContext = application.getBaseContext();
                return repository.loadUser(userArgs.getUser(), baseContext, SnackbarKt.contextIO(UserViewModel.this));
            }
        });
        tokenResult = Transformations.switchMap(tokenTrigger, new Function<TokenArgs, LiveData<Result<Object>>>() {
            @Override
            public LiveData<Result<Object>> apply(TokenArgs tokenArgs) {
                return repository.loadUserById(tokenArgs.getToken(), SnackbarKt.contextIO(UserViewModel.this));
            }
        });
    }

    public final void loadGames(app.user.model.User user) {
        // setValue must be called on the main thread. A repeat call with the same user still emits
        // a new UserArgs, so apply runs fetchUser again.
        userTrigger.setValue(new UserArgs(user));
    }

    public final void loadGamesWithContext(app.user.model.User user) {
        contextUserTrigger.setValue(new UserArgs(user));
    }

    public final void loadByToken(String token) {
        tokenTrigger.setValue(new TokenArgs(token));
    }

    public final LiveData<Result<User>> getGames() {
        return games;
    }

    public final LiveData<Result<Object>> getTokenResult() {
        return tokenResult;
    }

    public final LiveData<Result<User>> getContextGames() {
        return contextGames;
    }

    /**
     * Wraps the user argument that both user triggers carry.
     */
    private static final class UserArgs {
        private final app.user.model.User user;

        public UserArgs(app.user.model.User user) {
            this.user = user;
        }

        public final app.user.model.User getUser() {
            return user;
        }
    }

    private static final class TokenArgs {
        private final String token;

        public TokenArgs(String token) {
            this.token = token;
        }

        public final String getToken() {
            return token;
        }
    }
}
