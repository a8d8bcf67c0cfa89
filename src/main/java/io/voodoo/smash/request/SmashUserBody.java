/*
 * Immutable request payload with a Firebase id, a nickname and a phone number. Moshi maps each
 * field to a snake_case JSON key, and each field may be null. Equality checks all three fields,
 * and the hash folds them in declaration order.
 */
package io.voodoo.smash.request;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body for requests related to the user's profile.
 */
public final class SmashUserBody {
    @Json(name = "firebase_id")
    private final String firebaseId;
    @Json(name = "nickname")
    private final String nickname;
    @Json(name = "phone_number")
    private final String phoneNumber;

    public SmashUserBody(String firebaseId, String nickname, String phoneNumber) {
        this.firebaseId = firebaseId;
        this.nickname = nickname;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SmashUserBody) {
                SmashUserBody other = (SmashUserBody) o;
                if (Intrinsics.areEqual(firebaseId, other.firebaseId) && Intrinsics.areEqual(nickname, other.nickname)
                        && Intrinsics.areEqual(phoneNumber, other.phoneNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fold is ((firebaseId * 31 + nickname) * 31) + phoneNumber, where each null field
        // contributes 0. With all three fields null, the result is 0.
        int result = (firebaseId != null ? firebaseId.hashCode() : 0) * 31;
        result = (result + (nickname != null ? nickname.hashCode() : 0)) * 31;
        return result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text form includes the phone number in full.
        return "SmashUserBody(firebaseId=" + firebaseId + ", nickname=" + nickname + ", phoneNumber=" + phoneNumber + ")";
    }
}
