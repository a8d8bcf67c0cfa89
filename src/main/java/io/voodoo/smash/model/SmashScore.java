/*
 * Immutable score entry with an id, a player string, an optional integer score and two timestamps,
 * parcelable and compared by value. The parcel layout is id, player, a 1/0 flag followed by the
 * score only when present, then createdAt and updatedAt. SmashRound writes and reads these entries
 * inline through writeToParcel and CREATOR.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represent a score value relative to a player.
 */
public final class SmashScore implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ScoreCreator();

    private final String id;
    private final String player;
    /**
     * Boxed so a missing score can be null; it is parcelled behind a presence flag.
     */
    private final Integer score;
    private final String createdAt;
    private final String updatedAt;

    /**
     * SmashScore constructor.
     * @param id : id of the score.
     * @param player : id of the player who submitted this score.
     * @param score : value of the score.
     * @param createdAt : Date the score was created at.
     * @param updatedAt : Date the score was updated at.
     */
    public SmashScore(String id, String player, Integer score, String createdAt, String updatedAt) {
        this.id = id;
        this.player = player;
        this.score = score;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final String getPlayer() {
        return this.player;
    }

    public final Integer getScore() {
        return this.score;
    }

    // Create from parcel
    protected SmashScore(Parcel in) {
        // Arguments are evaluated left to right, matching the write order; the inner readInt for
        // the score runs only when its flag is nonzero, and otherwise null is passed.
        this(in.readString(),
             in.readString(),
             in.readInt() != 0 ? in.readInt() : null,
             in.readString(),
                in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");

        parcel.writeString(this.id);
        parcel.writeString(this.player);
        // For example, a score of 42 writes 1, 42, while a null score writes just 0.
        if(this.score != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.score.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    public static final class ScoreCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new SmashScore(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashScore[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SmashScore) {
                SmashScore thatScore = (SmashScore) other;
                // areEqual is null-safe, so two scores with the same fields, nulls included, are
                // equal.
                return Intrinsics.areEqual(this.id, thatScore.id)
                        && Intrinsics.areEqual(this.player, thatScore.player)
                        && Intrinsics.areEqual(this.score, thatScore.score)
                        && Intrinsics.areEqual(this.createdAt, thatScore.createdAt)
                        && Intrinsics.areEqual(this.updatedAt, thatScore.updatedAt);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, when only id is set the result is id.hashCode() * 31^4, since each of the
        // four later fields adds 0 after a multiply by 31; the int arithmetic may wrap.
        int result = (id != null ? id.hashCode() : 0);

        result = 31 * result + (player != null ? player.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "SmashScore(id=" + this.id + ", player=" + this.player + ", score=" + this.score + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
