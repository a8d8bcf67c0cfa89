/*
 * Represents a thread with a fixed id and participant list, plus a battle and a label that can
 * change after construction. copyFrom refreshes an existing instance from another one, taking only
 * the battle and label, so code holding a reference sees the update while the id and participants
 * stay as they were. As a Parcelable it writes threadId, a flagged participant list, a flagged
 * battle and the label, and the creator reads them back in that order. It overrides neither equals
 * nor hashCode, so instances compare by identity.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class SmashThread implements Parcelable {
    public static final Creator CREATOR = new SmashThreadCreator();
    private SmashBattle battle;
    private String label;
    private final List<User> participants;
    private final String threadId;

    public static final class SmashThreadCreator implements Creator {
        @Override
        public final Object[] newArray(int size) {
            return new SmashThread[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            List<User> list = null;
            // threadId is read before the participants flag, which matches the write order.
            String readString = parcel.readString();
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                list = new ArrayList<>(readInt);
                while (readInt != 0) {
                    list.add((User) User.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            // Left-to-right argument evaluation reads the battle flag and body before the label.
            return new SmashThread(readString, list, parcel.readInt() != 0 ? (SmashBattle) SmashBattle.CREATOR.createFromParcel(parcel) : null, parcel.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SmashThread(String threadId, List<User> participants, SmashBattle battle, String label) {
        this.threadId = threadId;
        this.participants = participants;
        this.battle = battle;
        this.label = label;
    }

    public SmashBattle getBattle() {
        return this.battle;
    }

    public void setBattle(SmashBattle smashBattle) {
        this.battle = smashBattle;
    }

    /**
     * Goes through setBattle and setLabel, so a subclass override of either one runs; the setters
     * shown here assign the other thread's battle object itself, not a copy.
     */
    public final void copyFrom(SmashThread smashThread) {
        Intrinsics.checkParameterIsNotNull(smashThread, "thread");
        setBattle(smashThread.getBattle());
        setLabel(smashThread.getLabel());
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public List<User> getParticipants() {
        return this.participants;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.threadId);
        Collection collection = this.participants;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (Object next : collection) {
                ((User) next).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // The nested battle uses SmashBattle's own parcel layout after a 1 flag.
        Parcelable battle = this.battle;
        if (battle != null) {
            parcel.writeInt(1);
            battle.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.label);
    }
}
