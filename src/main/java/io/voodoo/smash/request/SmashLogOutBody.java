/*
 * Immutable request payload holding one push token, which Moshi writes under the push_token key.
 * Equality and hashing look only at that token.
 */
package io.voodoo.smash.request;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class SmashLogOutBody {
    @Json(name = "push_token")
    private final String pushToken;

    public SmashLogOutBody(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SmashLogOutBody) {
                SmashLogOutBody other = (SmashLogOutBody) o;
                // Intrinsics.areEqual handles null, so two bodies with null tokens compare equal
                // and both hash to 0.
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
        return "SmashLogOutBody(pushToken=" + pushToken + ")";
    }
}
