/*
 * Immutable request payload carrying a single push token under the push_token key. It has the same
 * JSON shape as the log-out body.
 */
package io.voodoo.smash.request;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class SmashPushTokenBody {
    @Json(name = "push_token")
    private final String pushToken;

    public SmashPushTokenBody(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Because of the instanceof check, a log-out body holding the same token is still not
            // equal to this one.
            if (o instanceof SmashPushTokenBody) {
                SmashPushTokenBody other = (SmashPushTokenBody) o;
                if (Intrinsics.areEqual(pushToken, other.pushToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return pushToken != null ? pushToken.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SmashPushTokenBody(pushToken=" + pushToken + ")";
    }
}
