/*
 * Group of SmashThread objects with a list of users and a section type, parcelable and compared by
 * value. The threads list is the only field that can be replaced, through setThreads, so equals
 * and hashCode follow whichever list is current. In the parcel, threads go through writeParcelable
 * and readParcelable, which carry each item's class, while users are written inline by User and
 * rebuilt by User.CREATOR. Each of the three parts has a 1/0 presence flag in front, and the
 * constructor reads them in that same order.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represent a section, containing many threads belonging to this section.
 */
public final class SmashSection implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SectionCreator();

    /**
     * Not final: setThreads replaces it, and getThreads returns this same list, so callers can
     * also change it in place.
     */
    private ArrayList<SmashThread> threads;
    private final List<User> players;
    private final SectionType sectionType;

    /**
     * This enum type describe the type of the section, depending on whose turn it is.
     */
    public enum SectionType {
        YOUR_TURN, THEIR_TURN, PEOPLE_PLAYING
    }

    /**
     * SmashSection constructor.
     * @param threads : List of Threads owned by this section.
     * @param players : List of Players owned by this section.
     * @param sectionType : Type of this section.
     */
    public SmashSection(ArrayList<SmashThread> threads, List<User> players, SectionType sectionType) {
        this.threads = threads;
        this.players = players;
        this.sectionType = sectionType;
    }

    public final List<User> getPlayers() {
        return this.players;
    }

    /**
     * Replacing the list changes the values that equals and hashCode produce for this instance.
     */
    public final void setThreads(ArrayList<SmashThread> value) {
        this.threads = value;
    }

    public final SectionType getSectionType() {
        return this.sectionType;
    }

    public final ArrayList<SmashThread> getThreads() {
        return this.threads;
    }

    // Create from parcel
    protected SmashSection(Parcel in) {
        // Reads threads, then players, then section type, left to right as Java evaluates
        // arguments; a 0 flag gives null for that part without reading any further bytes for it.
        this(in.readInt() != 0 ? createThreadListFromParcel(in) : null,
             in.readInt() != 0 ? createTypedArrayListFromParcel(in) : null,
             in.readInt() != 0 ? SectionType.valueOf(in.readString()) : null);
    }

    /**
     * Each item is read with the class loader of SmashSection, which resolves the class name that
     * writeParcelable stored; a size of 0 gives an empty list.
     */
    private static ArrayList<SmashThread> createThreadListFromParcel(Parcel in) {
        int size = in.readInt();
        ArrayList<SmashThread> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add((SmashThread)in.readParcelable(SmashSection.class.getClassLoader()));
        }
        return list;
    }

    /**
     * Users were written without class names or per-item flags, so User.CREATOR reads each one
     * directly.
     */
    private static List<User> createTypedArrayListFromParcel(Parcel in) {
        int size = in.readInt();
        List<User> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add((User)User.CREATOR.createFromParcel(in));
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

        // Save ArrayList of threads
        if (this.threads != null) {
            parcel.writeInt(1);
            ArrayList threads = this.threads;
            int size = threads.size();

            parcel.writeInt(size);
            for (int index = 0; index < size; ++index) {
                // Passes the caller's flags on; writeParcelable also writes the item's class name,
                // which readParcelable needs.
                parcel.writeParcelable((Parcelable) threads.get(index), flags);
            }
        } else {
            parcel.writeInt(0);
        }

        // Save list of players
        if (this.players != null) {
            parcel.writeInt(1);
            List players = this.players;
            int size = players.size();
            parcel.writeInt(size);
            // Each user must be non-null, because writeToParcel is called on it directly.
            for (int index = 0; index < size; ++index) {
                ((User)players.get(index)).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // Save SectionType enum state
        if (this.sectionType != null) {
            parcel.writeInt(1);
            // Stored by name; reading uses SectionType.valueOf, which throws for a name with no
            // matching constant.
            parcel.writeString(this.sectionType.name());
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class SectionCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new SmashSection(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashSection[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SmashSection) {
                SmashSection thatSection = (SmashSection) other;
                // The lists compare by contents through List.equals, and a null matches only a
                // null.
                return Intrinsics.areEqual(this.threads, thatSection.threads)
                && Intrinsics.areEqual(this.players, thatSection.players)
                && Intrinsics.areEqual(this.sectionType, thatSection.sectionType);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, null threads, null players and YOUR_TURN give YOUR_TURN.hashCode(), since
        // the first two contribute 0 and 0 * 31 stays 0.
        ArrayList threads = this.threads;
        int result = (threads != null ? threads.hashCode() : 0);
        List players = this.players;
        result = 31 * result + (players != null ? players.hashCode() : 0);

        SectionType sectionType = this.sectionType;
        result = 31 * result + (sectionType != null ? sectionType.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "SmashSection(threads=" + this.threads + ", players=" + this.players + ", sectionType=" + this.sectionType + ")";
    }
}
