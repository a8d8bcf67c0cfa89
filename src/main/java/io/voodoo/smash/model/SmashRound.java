/*
 * Immutable round record holding an id, an optional round number, an optional list of scores, a
 * status and two timestamps, parcelable and compared by value. writeToParcel writes the id, a
 * flagged round number, then a flagged and sized score list whose items SmashScore writes itself,
 * then the three trailing strings. The Parcel constructor reads them back in the same order
 * through one delegating this(...) call, so any change to the field order must be made on both
 * sides.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represent a round, containing scores objects.
 */
public final class SmashRound implements Parcelable {

    public static final Parcelable.Creator CREATOR = new RoundCreator();

    private final String id;
    private final Integer roundNumber;
    /**
     * Stored as given, and getScores returns this same list.
     */
    private final List<SmashScore> scores;
    private final String status;
    private final String createdAt;
    private final String updatedAt;

    /**
     * SmashRound constructor.
     * @param id : id of the round.
     * @param roundNumber : Number of the round.
     * @param scores : List of scores related to this round.
     * @param status : Status of the round.
     * @param createdAt : Date this round was created at.
     * @param updatedAt : Date this round was updated at.
     */
    public SmashRound(String id, Integer roundNumber, List<SmashScore> scores, String status, String createdAt, String updatedAt) {
        this.id = id;
        this.roundNumber = roundNumber;
        this.scores = scores;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getRoundNumber() {
        return this.roundNumber;
    }

    public final List<SmashScore> getScores() {
        return this.scores;
    }


    /**
     * Create SmashRound from Parcel in
     * @param in Parcel to know the contained data elements.
     */
    protected SmashRound(Parcel in) {
        // Java evaluates constructor arguments left to right, so each read consumes bytes in the
        // order writeToParcel produced them; the round number's int is read only after a nonzero
        // flag, and a 0 flag yields null without consuming another int.
        this(in.readString(),
                (Integer)(in.readInt() != 0 ? in.readInt() : null),
             in.readInt() != 0 ? createTypedArrayListFromParcel(in) : null,
             in.readString(),
                in.readString(),
                in.readString());
    }


    /**
     * Reads the written size, then that many SmashScore payloads with no per-item null flag; a
     * size of 0 gives an empty list, which differs from the null that a 0 presence flag gives.
     */
    private static List<SmashScore> createTypedArrayListFromParcel(Parcel in) {
        int size = in.readInt();
        List<SmashScore> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add((SmashScore)SmashScore.CREATOR.createFromParcel(in));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        // Writes 1 and then the value when present, or a single 0 otherwise; for example, round
        // number 3 writes 1, 3.
        if (this.roundNumber != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.roundNumber.intValue());
        } else {
            parcel.writeInt(0);
        }
        // Layout is flag, size, then each score inline, so an empty list writes 1, 0.
        if (this.scores != null) {
            parcel.writeInt(1);
            List list = this.scores;
            int size = list.size();
            parcel.writeInt(size);
            // Each element must be non-null, because writeToParcel is called on it directly.
            for (int index = 0; index < size; ++index) {
               ((SmashScore) list.get(index)).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // The trailing strings need no flag because writeString carries null itself.
        parcel.writeString(this.status);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    public static final class RoundCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new SmashRound(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashRound[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SmashRound) {
                SmashRound thatRound = (SmashRound) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // score lists compare element by element through List.equals.
                return Intrinsics.areEqual(this.id, thatRound.id)
                        && Intrinsics.areEqual(this.roundNumber, thatRound.roundNumber)
                        && Intrinsics.areEqual(this.scores, thatRound.scores)
                        && Intrinsics.areEqual(this.status, thatRound.status)
                        && Intrinsics.areEqual(this.createdAt, thatRound.createdAt)
                        && Intrinsics.areEqual(this.updatedAt, thatRound.updatedAt);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the six fields in equals order, with 0 for nulls; the list's hash
        // comes from List.hashCode over its scores.
        int result = (id != null ? id.hashCode() : 0);

        result = 31 * result + (roundNumber != null ? roundNumber.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "SmashRound(id=" + this.id + ", roundNumber=" + this.roundNumber + ", scores=" + this.scores + ", status=" + this.status + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
