/*
 * Holds one thread with its messages, players, current battle, an updatedAt string and pagination,
 * and carries it across Android Parcels. The SmashThread accessors are overridden to read this
 * class's own fields, so equals, hashCode and toString see the same values through getters or
 * fields. writeToParcel and Creator.createFromParcel must agree on one field order: id, messages,
 * players, battle, updatedAt, pagination. An int presence flag comes before each nullable list or
 * object. Changing either side alone shifts every later read.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SmashThreadDetail extends SmashThread {
    /**
     * These fields hold the constructor arguments, which are also passed to the SmashThread
     * constructor; the overridden getters below return these fields.
     */
    private SmashPagination      pagination;
    private String               id;
    private ArrayList<SmashMessage> messages;
    private List<User>           players;
    private SmashBattle currentBattle;
    private String       updatedAt;

    /**
     * conversationId becomes both this object's id and the parent's first argument. No argument is
     * checked for null; nullable lists and objects are parcelled behind a flag.
     */
    public SmashThreadDetail(String conversationId, ArrayList<SmashMessage> messages, List<User> players, SmashBattle currentBattle, String updatedAt, SmashPagination pagination) {
        super(conversationId, players, currentBattle, updatedAt);
        this.id = conversationId;
        this.messages = messages;
        this.players = players;
        this.currentBattle = currentBattle;
        this.updatedAt = updatedAt;
        this.pagination = pagination;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object and in
     * its equals and hashCode.
     */
    public final ArrayList<SmashMessage> getMessages() {
        return this.messages;
    }

    public final SmashPagination getPagination() {
        return this.pagination;
    }

    /**
     * Pagination, battle and label all have setters here. Changing any of them changes hashCode,
     * so set them before the object goes into a hash-based collection.
     */
    public final void setPagination(SmashPagination pagination) {
        this.pagination = pagination;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when it is the same instance, or when thread id, messages, participants, battle,
        // label and pagination all match under Intrinsics.areEqual. That call treats two nulls as
        // equal, and the lists are compared element by element.
        if (this != other) {
            if (other instanceof SmashThreadDetail) {
                SmashThreadDetail thread = (SmashThreadDetail)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.getThreadId(), thread.getThreadId()) && kotlin.jvm.internal.Intrinsics.areEqual(this.messages, thread.messages) && kotlin.jvm.internal.Intrinsics.areEqual(this.getParticipants(), thread.getParticipants()) && kotlin.jvm.internal.Intrinsics.areEqual(this.getBattle(), thread.getBattle()) && kotlin.jvm.internal.Intrinsics.areEqual(this.getLabel(), thread.getLabel()) && kotlin.jvm.internal.Intrinsics.areEqual(this.pagination, thread.pagination)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String threadId = this.getThreadId();
        // Each field's hash is added and the sum multiplied by 31, with 0 for null. For example,
        // with only the thread id set to a hash of h, the result is h times 31 to the fifth power,
        // since five multiplications follow it.
        int result  = (threadId != null ? threadId.hashCode() : 0) * 31;
        ArrayList<SmashMessage> messageList = this.messages;
        result  = (result + (messageList != null ? messageList.hashCode() : 0)) * 31;
        List<User> participants = this.getParticipants();
        result  = (result + (participants != null ? participants.hashCode() : 0)) * 31;
        SmashBattle battle = this.getBattle();
        result  = (result + (battle != null ? battle.hashCode() : 0)) * 31;
        String label = this.getLabel();
        result  = (result + (label != null ? label.hashCode() : 0)) * 31;
        SmashPagination pagination = this.pagination;
        return result + (pagination != null ? pagination.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashThread(id=" + this.getThreadId() + ", messages=" + this.messages + ", players=" + this.getParticipants() + ", currentBattle=" + this.getBattle() + ", updatedAt=" + this.getLabel() + ", pagination=" + this.pagination + ")";
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class from a Parcel. It is a
     * raw Parcelable.Creator, so createFromParcel returns Object and callers cast.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // id and updatedAt are written with writeString, which accepts null on its own, so they
        // need no presence flag.
        parcel.writeString(this.id);
        // Each nullable value is preceded by 1 when present and 0 when null
        Collection<SmashMessage> messageList = this.messages;
        if (messageList != null) {
            parcel.writeInt(1);
            // The count goes before the items so the reader can size its list and know when to
            // stop; each message writes itself with flags 0.
            parcel.writeInt(messageList.size());
            for (SmashMessage message : messageList) {
                message.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        Collection<User> playerList = this.players;
        if (playerList != null) {
            parcel.writeInt(1);
            parcel.writeInt(playerList.size());
            for (User player : playerList) {
                player.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        SmashBattle battle = this.currentBattle;
        if (battle != null) {
            parcel.writeInt(1);
            battle.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // updatedAt sits between battle and pagination, matching the read order in Creator.
        parcel.writeString(this.updatedAt);
        SmashPagination pagination = this.pagination;
        if (pagination != null) {
            parcel.writeInt(1);
            pagination.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    @Override
    public SmashBattle getBattle() {
        return this.currentBattle;
    }

    @Override
    public void setBattle(SmashBattle value) {
        // The setters replace this class's fields, which are what the getters and the parcel code
        // read.
        currentBattle = value;
    }

    @Override
    public void setLabel(String value) {
        updatedAt = value;
    }

    @Override
    public String getThreadId() {
        return id;
    }

    @Override
    public List<User> getParticipants() {
        return players;
    }

    @Override
    public String getLabel() {
        return updatedAt;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads must follow writeToParcel exactly. A flag of 0 means the value was null and
            // nothing more was written for it.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(in, "in");
            String id = in.readString();
            ArrayList<SmashMessage> messages;
            int messageCount;
            if (in.readInt() != 0) {
                messageCount = in.readInt();
                messages = new ArrayList<>(messageCount);

                // Counts down from messageCount, adding one message per step. A count of 0 gives
                // an empty, non-null list, unlike a 0 flag, which gives null.
                for(; messageCount != 0; --messageCount) {
                    messages.add((SmashMessage)SmashMessage.CREATOR.createFromParcel(in));
                }
            } else {
                messages = null;
            }

            ArrayList<User> players;
            int playerCount;
            if (in.readInt() != 0) {
                playerCount = in.readInt();
                players = new ArrayList<>(playerCount);

                for(; playerCount != 0; --playerCount) {
                    players.add((User)User.CREATOR.createFromParcel(in));
                }
            } else {
                players = null;
            }

            SmashBattle battle;
            if (in.readInt() != 0) {
                battle = (SmashBattle)SmashBattle.CREATOR.createFromParcel(in);
            } else {
                battle = null;
            }

            String updatedAt = in.readString();
            SmashPagination pagination;
            if (in.readInt() != 0) {
                pagination = (SmashPagination)SmashPagination.CREATOR.createFromParcel(in);
            } else {
                pagination = null;
            }

            // Rebuilds through the public constructor, so the parent also receives the restored
            // values.
            return new SmashThreadDetail(id, messages, players, battle, updatedAt, pagination);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of the requested size, filled with nulls by Java.
            return new SmashThreadDetail[size];
        }
    }
}
