/*
 * Wraps a single push token string from JSON and converts it to a SmashPushToken holding the same
 * value. equals and hashCode depend only on that string, and a null token hashes to 0.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashPushToken;
import kotlin.jvm.internal.Intrinsics;

public final class SmashPushTokenResponse extends BaseResponse {

    @Json(name = "push_token")
    private final String pushToken;

    /**
     * Builds a new SmashPushToken on every call and passes a null token through unchanged.
     */
    public final SmashPushToken toDomain() {
        return new SmashPushToken(this.pushToken);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashPushTokenResponse) {
            final SmashPushTokenResponse smashPushTokenResponse = (SmashPushTokenResponse)o;
            if (Intrinsics.areEqual(this.pushToken, smashPushTokenResponse.pushToken)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String pushToken = this.pushToken;
        int hashCode;
        if (pushToken != null) {
            hashCode = pushToken.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "SmashPushTokenResponse(pushToken=" + this.pushToken + ")";
    }

    /**
     * Stores the token as given, with no null or empty check.
     */
    public SmashPushTokenResponse(final String pushToken) {
        super();
        this.pushToken = pushToken;
    }
}
