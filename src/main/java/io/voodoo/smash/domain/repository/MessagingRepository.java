package io.voodoo.smash.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import com.google.firebase.messaging.RemoteMessage;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashPushToken;

public interface MessagingRepository {

    /**
     * A null token is fetched from the push service; force registers it again.
     */
    LiveData<Result<SmashPushToken>> registerPushToken(String token, boolean force, CoroutineContext context);

    String getSessionId();

    void deletePushToken();

    /**
     * The callback receives a token string.
     */
    Function1<String, Unit> getTokenHandler();
    void setTokenHandler(Function1<String, Unit> handler);
    Function1<RemoteMessage, Unit> getMessageHandler();
    void setMessageHandler(Function1<RemoteMessage, Unit> handler);
}
