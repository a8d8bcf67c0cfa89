package io.voodoo.smash.domain.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.User;

public interface UserRepository {

    /**
     * Unlike fetchUser, this takes a Context.
     */
    LiveData<Result<User>> loadUser(f.a.b.f.a.a user, Context context, h.v.f_2 continuation);

    LiveData<Result<User>> fetchUser(f.a.b.f.a.a user, h.v.f_2 continuation);

    /**
     * Looks a user up by uid, though the result type is Object rather than User.
     */
    LiveData<Result<Object>> loadUserById(String uid, h.v.f_2 continuation);
}
