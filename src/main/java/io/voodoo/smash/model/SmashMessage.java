/*
 * Immutable message record for a battle: it holds ids, the nested game, round, battle and
 * next-player objects, a score map keyed by string, a message type and two timestamps, and it can
 * travel through an Android Parcel. writeToParcel writes the fields in a fixed order and puts a 1
 * or 0 flag before every nullable object, the map, each map value and the enum. The Parcel
 * constructor reads them back in exactly that order, so the two must always be changed together.
 * Nested objects are written by their own writeToParcel and rebuilt by their own CREATOR, and
 * equals and hashCode cover all thirteen fields.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represent a message.
 */
public final class SmashMessage implements Parcelable {

    /**
     * The Android framework looks this up when unparcelling, and MessageCreator builds each
     * instance through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new MessageCreator();

    private final String id;
    private final String threadId;
    private final String battleId;
    private final String creatorId;
    private final String cancellerId;
    private final SmashGame game;
    /**
     * Values may be null; when the map is rebuilt from a parcel it is a LinkedHashMap, so
     * iteration follows the order the entries were written.
     */
    private final Map<String, Integer> playerBattleScores;
    private final SmashRound round;
    private final SmashBattle battle;
    private final User nextPlayer;
    /**
     * Parcelled by constant name, so on read a name with no matching constant makes valueOf throw.
     */
    private final MessageType type;
    private final String createdAt;
    private final String updatedAt;

    /**
     * Types of message: new battle, round score, battle result, battle cancelled.
     */
    public enum MessageType {
        NEW_BATTLE, ROUND_SCORE, BATTLE_RESULT, BATTLE_CANCELLED
    }

    /**
     * SmashMessage constructor.
     * @param id : Id of the message.
     * @param threadId : Id of the thread related to this message.
     * @param battleId : Id of the battle related to this message.
     * @param creatorId : Id of the creator of this message.
     * @param cancellerId : Id of the user that cancelled the battle.
     * @param game : Details of the game of this message.
     * @param playerBattleScores : Score of each players of the battle.
     * @param round : Details of the round.
     * @param battle : Details of the battle.
     * @param nextPlayer : Next player to play.
     * @param type : Type of the message.
     * @param createdAt : Date the message was created at.
     * @param updatedAt : Date the message was updated at.
     */
    public SmashMessage(String id, String threadId, String battleId, String creatorId, String cancellerId, SmashGame game, Map<String, Integer> playerBattleScores, SmashRound round, SmashBattle battle, User nextPlayer, MessageType type, String createdAt, String updatedAt) {
        // References are stored as given, so the map is not copied and later changes made by the
        // caller show through getPlayerBattleScores, equals and hashCode.
        this.id = id;
        this.threadId = threadId;
        this.battleId = battleId;
        this.creatorId = creatorId;
        this.cancellerId = cancellerId;
        this.game = game;
        this.playerBattleScores = playerBattleScores;
        this.round = round;
        this.battle = battle;
        this.nextPlayer = nextPlayer;
        this.type = type;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final SmashBattle getBattle() {
        return battle;
    }

    public final String getCancellerId() {
        return cancellerId;
    }

    public final String getCreatorId() {
        return creatorId;
    }

    public final SmashGame getGame() {
        return game;
    }

    public final User getNextPlayer() {
        return nextPlayer;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public final Map<String, Integer> getPlayerBattleScores() {
        return playerBattleScores;
    }

    public final SmashRound getRound() {
        return round;
    }

    public final MessageType getType() {
        return type;
    }

    // Create from parcel
    protected SmashMessage(Parcel in) {
        // The strings come first, in the order writeToParcel writes them; readString yields null
        // wherever null was written.
        this.id = in.readString();
        this.threadId = in.readString();
        this.battleId = in.readString();
        this.creatorId = in.readString();
        this.cancellerId = in.readString();
        // A leading int flag says whether a game follows; 0 means no game bytes were written, so
        // nothing more is read for this field.
        this.game = in.readInt() != 0 ? (SmashGame) SmashGame.CREATOR.createFromParcel(in) : null;
        // Map layout is flag, size, then for each entry a key string, a value flag and the int
        // value only when that flag is nonzero; for example {"a"=5, "b"=null} is written as 1, 2,
        // "a", 1, 5, "b", 0.
        if (in.readInt() != 0) {
            int readInt = in.readInt();
            // The written entry count is used as the initial capacity.
            this.playerBattleScores = new LinkedHashMap(readInt);
            // Counts down from the written size, so a size of 0 gives an empty map rather than
            // null.
            while (readInt != 0 ) {
                this.playerBattleScores.put(in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
                readInt--;
            }
        } else {
            this.playerBattleScores = null;
        }
        this.round = in.readInt() != 0 ? (SmashRound) SmashRound.CREATOR.createFromParcel(in) : null;
        this.battle = in.readInt() != 0 ? (SmashBattle) SmashBattle.CREATOR.createFromParcel(in) : null;
        this.nextPlayer = in.readInt() != 0 ? (User) User.CREATOR.createFromParcel(in) : null;
        // The enum is restored from its name string, and Enum.valueOf throws if the name matches
        // no constant.
        this.type = in.readInt() != 0 ? MessageType.valueOf(in.readString()) : null;
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails fast on a null parcel before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.threadId);
        parcel.writeString(this.battleId);
        parcel.writeString(this.creatorId);
        parcel.writeString(this.cancellerId);
        // Each nullable field that is not a string gets a 1/0 presence flag, so the reader knows
        // whether a payload follows.
        if (this.game != null) {
            parcel.writeInt(1);
            // Nested objects are written inline with flags 0, which matches the
            // CREATOR.createFromParcel calls on the read side.
            this.game.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        int size;
        if (this.playerBattleScores != null) {
            parcel.writeInt(1);
            Map<String, Integer> map = this.playerBattleScores;
           // The size goes before the entries so the reader knows how many key/value groups to
           // consume.
           size = map.size();
            parcel.writeInt(size);
            for (Map.Entry entry : map.entrySet()) {
                parcel.writeString((String)entry.getKey());
                Integer value = (Integer)entry.getValue();
                if (value != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(value.intValue());
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        if (this.round != null) {
            parcel.writeInt(1);
            this.round.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.battle != null) {
            parcel.writeInt(1);
            this.battle.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.nextPlayer != null) {
            parcel.writeInt(1);
            this.nextPlayer.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.type != null) {
            parcel.writeInt(1);
            // Written by name, not ordinal, so reordering the MessageType constants does not
            // change what is read back.
            parcel.writeString(this.type.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    /**
     * Returned through CREATOR; newArray gives typed SmashMessage arrays to the framework.
     */
    public static final class MessageCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new SmashMessage(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashMessage[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise only another SmashMessage whose
        // thirteen fields are pairwise equal under Intrinsics.areEqual matches, and areEqual
        // treats two nulls as equal.
        if (this != other) {
            if (other instanceof SmashMessage) {
                SmashMessage thatMessage = (SmashMessage) other;
                return Intrinsics.areEqual(this.id, thatMessage.id) && Intrinsics.areEqual(this.threadId, thatMessage.threadId)
                        && Intrinsics.areEqual(this.battleId, thatMessage.battleId) && Intrinsics.areEqual(this.creatorId, thatMessage.creatorId)
                        && Intrinsics.areEqual(this.cancellerId, thatMessage.cancellerId) && Intrinsics.areEqual(this.game, thatMessage.game)
                        && Intrinsics.areEqual(this.playerBattleScores, thatMessage.playerBattleScores) && Intrinsics.areEqual(this.round, thatMessage.round)
                        && Intrinsics.areEqual(this.battle, thatMessage.battle) && Intrinsics.areEqual(this.nextPlayer, thatMessage.nextPlayer)
                        && Intrinsics.areEqual(this.type, thatMessage.type) && Intrinsics.areEqual(this.createdAt, thatMessage.createdAt)
                        && Intrinsics.areEqual(this.updatedAt, thatMessage.updatedAt);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field's hash with a multiplier of 31, using 0 for null, in the same field
        // order as equals; for example, when only id is non-null the result is id.hashCode() *
        // 31^12, with int wrap-around.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (threadId != null ? threadId.hashCode() : 0);
        result = 31 * result + (battleId != null ? battleId.hashCode() : 0);
        result = 31 * result + (creatorId != null ? creatorId.hashCode() : 0);
        result = 31 * result + (cancellerId != null ? cancellerId.hashCode() : 0);
        result = 31 * result + (game != null ? game.hashCode() : 0);
        result = 31 * result + (playerBattleScores != null ? playerBattleScores.hashCode() : 0);
        result = 31 * result + (round != null ? round.hashCode() : 0);
        result = 31 * result + (battle != null ? battle.hashCode() : 0);
        result = 31 * result + (nextPlayer != null ? nextPlayer.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Nested objects and the map print through their own toString.
        return "SmashMessage(id=" + this.id + ", threadId=" + this.threadId + ", battleId=" + this.battleId + ", creatorId=" + this.creatorId + ", cancellerId=" + this.cancellerId + ", game=" + this.game + ", playerBattleScores=" + this.playerBattleScores + ", round=" + this.round + ", battle=" + this.battle + ", nextPlayer=" + this.nextPlayer + ", type=" + this.type + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
