/*
 * Holds one battle in final fields: the game, player and round lists, a status, creator and
 * canceller ids, optional next-turn metadata, and created and updated timestamp strings. As a
 * Parcelable, writeToParcel emits the fields in a fixed order, putting a 1/0 presence flag before
 * each nullable object, list or enum, and SmashBattleCreator reads them back in that same order,
 * delegating nested objects to the CREATOR of SmashGame, User, SmashRound and SmashBattleMetadata.
 * The duration comes from the two timestamps and the round figures from the metadata's next round.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.voodoo.smash.presentation.common.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SmashBattle implements Parcelable {
    /**
     * Parcelable factory that Android looks up by this exact field name; it rebuilds instances
     * from the layout writeToParcel produces.
     */
    public static final Creator CREATOR = new SmashBattleCreator();
    private final String battleId;
    private final String cancellerId;
    private final String createdAt;
    private final String creatorId;
    private final SmashGame game;
    private final SmashBattleMetadata metadata;
    private final List<User> players;
    private final List<SmashRound> rounds;
    private final BattleStatus status;
    private final String updatedAt;

    public enum BattleStatus {
        IN_PROGRESS,
        CANCELLED,
        FINISHED
    }

    /**
     * Reader half of the parcel layout; a parcel carries no field names, so every read must mirror
     * writeToParcel's order.
     */
    public static final class SmashBattleCreator implements Creator {
        @Override
        public final Object[] newArray(int size) {
            return new SmashBattle[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String readString = parcel.readString();
            // Presence flag: 0 means the game was null and nothing else was written for it.
            SmashGame smashGame = parcel.readInt() != 0 ? (SmashGame) SmashGame.CREATOR.createFromParcel(parcel) : null;
            List<User> list = null;
            // Lists use a flag, then the size, then each element, so a null list and an empty list
            // come back as distinct values.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                list = new ArrayList<>(readInt);
                while (readInt != 0) {
                    list.add((User) User.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            List<SmashRound> arrayList = null;
            if (parcel.readInt() != 0) {
                int readInt2 = parcel.readInt();
                arrayList = new ArrayList<>(readInt2);
                while (readInt2 != 0) {
                    arrayList.add((SmashRound) SmashRound.CREATOR.createFromParcel(parcel));
                    readInt2--;
                }
            }
            // The status was written with name(), so Enum.valueOf maps it back; a name that is not
            // one of the three constants makes valueOf throw IllegalArgumentException.
            BattleStatus battleStatus = parcel.readInt() != 0 ? Enum.valueOf(BattleStatus.class, parcel.readString()) : null;
            // Java evaluates arguments left to right, so the remaining reads happen in the listed
            // order: creatorId, cancellerId, the metadata flag and body, createdAt, updatedAt,
            // which matches the write order.
            return new SmashBattle(readString, smashGame, list, arrayList, battleStatus, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? (SmashBattleMetadata) SmashBattleMetadata.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists are stored as given, without a copy, so later changes the caller makes to them show up
     * here and in equals and hashCode.
     */
    public SmashBattle(String battleId, SmashGame game, List<User> players, List<SmashRound> rounds, BattleStatus status, String creatorId, String cancellerId, SmashBattleMetadata metadata, String createdAt, String updatedAt) {
        this.battleId = battleId;
        this.game = game;
        this.players = players;
        this.rounds = rounds;
        this.status = status;
        this.creatorId = creatorId;
        this.cancellerId = cancellerId;
        this.metadata = metadata;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Milliseconds from createdAt to updatedAt, or null when DateUtils returns null for either
     * string.
     */
    public final Long getDuration() {
        Date parse = DateUtils.Companion.parse(this.updatedAt);
        Date parse2 = DateUtils.Companion.parse(this.createdAt);
        if (parse == null || parse2 == null) {
            return null;
        }
        // For example, a createdAt of 10:00:00 and an updatedAt of 10:01:30 on the same day give
        // 90000; an updatedAt earlier than createdAt gives a negative value.
        return Long.valueOf(parse.getTime() - parse2.getTime());
    }

    public final String getCancellerId() {
        return this.cancellerId;
    }

    public final String getCreatorId() {
        return this.creatorId;
    }

    /**
     * The result is the next round's number minus one: a next round of 3 gives 2, and with no
     * metadata or no next round the fallback of 4 gives 3.
     */
    public final int getRemainingRounds() {
        Integer num = null;
        SmashBattleMetadata smashBattleMetadata = this.metadata;
        if (smashBattleMetadata != null) {
            SmashRound nextRound = smashBattleMetadata.getNextRound();
            if (nextRound != null) {
                num = nextRound.getRoundNumber();
            }
        }
        // Falls back to round 4 when the next round is unknown
        if (num == null) {
            num = Integer.valueOf(4);
        }
        return num.intValue() - 1;
    }

    /** The number of the next round, the one being played: 1 for the first round. */
    public final int getRoundCount() {
        // Adding the one back yields the next round's number, or 4 under the fallback; the two
        // methods always differ by exactly one.
        return getRemainingRounds() + 1;
    }

    public final SmashGame getGame() {
        return this.game;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut first; otherwise all ten fields must match under null-safe equality,
        // with lists compared element by element.
        if (this != obj) {
            if (obj instanceof SmashBattle) {
                SmashBattle smashBattle = (SmashBattle) obj;
                if (Intrinsics.areEqual(this.battleId, smashBattle.battleId) && Intrinsics.areEqual(this.game, smashBattle.game) && Intrinsics.areEqual(this.players, smashBattle.players) && Intrinsics.areEqual(this.rounds, smashBattle.rounds) && Intrinsics.areEqual(this.status, smashBattle.status) && Intrinsics.areEqual(this.creatorId, smashBattle.creatorId) && Intrinsics.areEqual(this.cancellerId, smashBattle.cancellerId) && Intrinsics.areEqual(this.metadata, smashBattle.metadata) && Intrinsics.areEqual(this.createdAt, smashBattle.createdAt) && Intrinsics.areEqual(this.updatedAt, smashBattle.updatedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getBattleId() {
        return this.battleId;
    }

    public final SmashBattleMetadata getMetadata() {
        return this.metadata;
    }

    public final List<User> getPlayers() {
        return this.players;
    }

    @Override
    public int hashCode() {
        String str = this.battleId;
        int i = 0;
        // A 31-multiplier fold over the same ten fields that equals uses, with null counting as 0,
        // so equal battles hash equally.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        SmashGame smashGame = this.game;
        hashCode = (hashCode + (smashGame != null ? smashGame.hashCode() : 0)) * 31;
        List list = this.players;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        list = this.rounds;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        BattleStatus battleStatus = this.status;
        // Enum.hashCode is identity-based, so this term, and with it the whole hash, can differ
        // between processes and is stable only within one run.
        hashCode = (hashCode + (battleStatus != null ? battleStatus.hashCode() : 0)) * 31;
        str = this.creatorId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.cancellerId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        SmashBattleMetadata smashBattleMetadata = this.metadata;
        hashCode = (hashCode + (smashBattleMetadata != null ? smashBattleMetadata.hashCode() : 0)) * 31;
        str = this.createdAt;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.updatedAt;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public final List<SmashRound> getRounds() {
        return this.rounds;
    }

    public final BattleStatus getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "SmashBattle(id=" + this.battleId + ", game=" + this.game + ", players=" + this.players + ", rounds=" + this.rounds + ", status=" + this.status + ", creatorId=" + this.creatorId + ", cancellerId=" + this.cancellerId + ", metadata=" + this.metadata + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.battleId);
        // Nested Parcelables are written inline after a 1 flag with flags 0; this method's own
        // flags argument is not passed on.
        Parcelable parcelable = this.game;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Collection collection = this.players;
        // Writes 1, the size, then each User in iteration order; the reader rebuilds the list in
        // that same order.
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (Object next : collection) {
                ((User) next).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        collection = this.rounds;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (Object next2 : collection) {
                ((SmashRound) next2).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        BattleStatus battleStatus = this.status;
        if (battleStatus != null) {
            parcel.writeInt(1);
            // Written by constant name rather than ordinal, so reordering the enum constants
            // leaves the parcel contents unchanged, but renaming one does not.
            parcel.writeString(battleStatus.name());
        } else {
            parcel.writeInt(0);
        }
        // Plain strings need no flag because writeString encodes null itself.
        parcel.writeString(this.creatorId);
        parcel.writeString(this.cancellerId);
        Parcelable parcelable2 = this.metadata;
        if (parcelable2 != null) {
            parcel.writeInt(1);
            parcelable2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }
}
