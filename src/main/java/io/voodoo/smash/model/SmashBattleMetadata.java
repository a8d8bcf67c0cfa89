/*
 * Holds what comes next in a battle: the player due to move and the next round, both nullable;
 * SmashBattle derives its round figures from the latter. As a Parcelable, each field is written as
 * a 1/0 presence flag followed by that object's own parcel form, and the creator reads the two
 * back in the same order.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SmashBattleMetadata implements Parcelable {
    public static final Creator CREATOR = new SmashBattleMetadataCreator();
    private final User nextPlayer;
    private final SmashRound nextRound;

    public static final class SmashBattleMetadataCreator implements Creator {
        @Override
        public final Object[] newArray(int size) {
            return new SmashBattleMetadata[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Left-to-right argument evaluation keeps the reads in write order: nextPlayer's flag
            // and body first, then nextRound's.
            return new SmashBattleMetadata(parcel.readInt() != 0 ? (User) User.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (SmashRound) SmashRound.CREATOR.createFromParcel(parcel) : null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SmashBattleMetadata(User user, SmashRound smashRound) {
        this.nextPlayer = user;
        this.nextRound = smashRound;
    }

    public final User getNextPlayer() {
        return this.nextPlayer;
    }

    public final SmashRound getNextRound() {
        return this.nextRound;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Both fields must match under null-safe equality, so a null nextPlayer equals only
            // another null.
            if ((obj instanceof SmashBattleMetadata) && Intrinsics.areEqual(this.nextPlayer, ((SmashBattleMetadata) obj).nextPlayer) && Intrinsics.areEqual(this.nextRound, ((SmashBattleMetadata) obj).nextRound)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        User user = this.nextPlayer;
        int i = 0;
        // The hash is 31 * hash(nextPlayer) + hash(nextRound), with null counting as 0; for
        // example, both fields null gives 0.
        int hashCode = (user != null ? user.hashCode() : 0) * 31;
        SmashRound smashRound = this.nextRound;
        if (smashRound != null) {
            i = smashRound.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "SmashBattleMetadata(nextPlayer=" + this.nextPlayer + ", nextRound=" + this.nextRound + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Parcelable parcelable = this.nextPlayer;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcelable = this.nextRound;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
            // The early return skips the 0 that is written only for a missing round.
            return;
        }
        parcel.writeInt(0);
    }
}
