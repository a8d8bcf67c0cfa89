/*
 * Declares user lookups returning LiveData of a Result. Two take an app.user.model User and
 * produce this package's User, while loadUserById yields an untyped Object.
 */
package io.voodoo.smash.domain.repository;

import kotlin.coroutines.CoroutineContext;
import android.content.Context;

import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.User;

public interface UserRepository {

    /**
     * Only this call also needs an Android Context.
     */
    LiveData<Result<User>> loadUser(app.user.model.User user, Context applicationContext, CoroutineContext coroutineContext);

    LiveData<Result<User>> fetchUser(app.user.model.User user, CoroutineContext context);

    LiveData<Result<Object>> loadUserById(String userId, CoroutineContext context);
}
