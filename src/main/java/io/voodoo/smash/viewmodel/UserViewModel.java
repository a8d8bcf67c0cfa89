package io.voodoo.smash.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0;
import androidx.lifecycle.h0;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.domain.model.User;
import io.voodoo.smash.domain.repository.UserRepository;
import io.voodoo.smash.presentation.error.SnackbarKt;

/**
 * Holds three independent request streams: user, user with context, and token. Each has its own
 * result LiveData.
 */
public final class UserViewModel extends androidx.lifecycle.a {
    private final UserRepository repository;
    private final a0<UserArgs> userTrigger;
    private final a0<UserArgs> contextUserTrigger;

    private final a0<TokenArgs> tokenTrigger;

    private final LiveData<Result<User>> games;
    private final LiveData<Result<User>> contextGames;
    private final LiveData<Result<Object>> tokenResult;

    public UserViewModel(UserRepository repository, Application application) {
        super(application);
        this.repository = repository;
        userTrigger = new a0<>();
        contextUserTrigger = new a0<>();
        tokenTrigger = new a0<>();
        // Each new UserArgs posted to userTrigger runs this mapping, so the repository fetch runs
        // once per loadGames call.
        games = h0.a(userTrigger, new c.b.a.c.a<UserArgs, LiveData<Result<User>>>() {
            @Override
            public LiveData<Result<User>> a(UserArgs userArgs) {
                return repository.fetchUser(userArgs.getUser(), SnackbarKt.contextIO(UserViewModel.this));
            }
        });
        // Same pattern as games, but it passes the application's base context to the repository.
        // Use the Application rather than an Activity so the ViewModel never holds a screen
        // context.
        contextGames = h0.a(contextUserTrigger, new c.b.a.c.a<UserArgs, LiveData<Result<User>>>() {
            @Override
            public LiveData<Result<User>> a(UserArgs userArgs) {
                Context baseContext = application.getBaseContext();
                return repository.loadUser(userArgs.getUser(), baseContext, SnackbarKt.contextIO(UserViewModel.this));
            }
        });
        // The token result is typed Result<Object> because loadUserById returns it that way.
        // Callers must cast whatever it carries.
        tokenResult = h0.a(tokenTrigger, new c.b.a.c.a<TokenArgs, LiveData<Result<Object>>>() {
            @Override
            public LiveData<Result<Object>> a(TokenArgs tokenArgs) {
                return repository.loadUserById(tokenArgs.getToken(), SnackbarKt.contextIO(UserViewModel.this));
            }
        });
    }

    /**
     * A fresh UserArgs is wrapped on every call, so passing the same user again still counts as a
     * new request.
     */
    public final void loadGames(app.sdk.user.data.model.User user) {
        userTrigger.b(new UserArgs(user));
    }

    public final void loadGamesWithContext(app.sdk.user.data.model.User user) {
        contextUserTrigger.b(new UserArgs(user));
    }

    public final void loadByToken(String token) {
        tokenTrigger.b(new TokenArgs(token));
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
     * Wraps the request value so each post is a distinct object, even when the user repeats.
     */
    private static final class UserArgs {
        private final app.sdk.user.data.model.User user;

        public UserArgs(app.sdk.user.data.model.User user) {
            this.user = user;
        }

        public final app.sdk.user.data.model.User getUser() {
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
