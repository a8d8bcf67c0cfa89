/*
 * Immutable wrapper around one nullable push token string that can be parcelled and compared by
 * value. writeToParcel and the Parcel constructor each handle only that one string, so they stay
 * in step.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represent a push token.
 */
public final class SmashPushToken implements Parcelable {

    /**
     * Rebuilds instances through PushTokenCreator and the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new PushTokenCreator();

    private final String pushToken;

    /**
     * SmashPushToken constructor.
     * @param pushToken : token of the push.
     */
    public SmashPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    // Create from parcel
    protected SmashPushToken(Parcel in) {
        // readString returns null when a null token was written.
        this.pushToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.pushToken);
    }

    public static final class PushTokenCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new SmashPushToken(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashPushToken[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SmashPushToken) {
                SmashPushToken thatPushToken = (SmashPushToken) other;
                return Intrinsics.areEqual(this.pushToken, thatPushToken.pushToken);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null token hashes to 0, which fits equals, where two null tokens are equal.
        return this.pushToken != null ? this.pushToken.hashCode() : 0;
    }

    public String toString() {
        return "SmashPushToken(pushToken=" + this.pushToken + ")";
    }
}
