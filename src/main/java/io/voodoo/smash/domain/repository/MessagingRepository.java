package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import h.s;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashPushToken;

public interface MessagingRepository {

    /**
     * createIfNeeded lets the lookup create a profile for the client id when none exists.
     */
    LiveData<Result<SmashPushToken>> loadProfile(String clientId, boolean createIfNeeded, h.v.f_2 continuation);

    String getSessionId();

    void unsubscribe();

    /**
     * The callback receives a token string.
     */
    void setTokenCallback(h.y.c.b_2<? super String, s> callback);
    void setMessageListener(h.y.c.b_2<? super com.google.firebase.messaging.b_2, s> listener);
}
