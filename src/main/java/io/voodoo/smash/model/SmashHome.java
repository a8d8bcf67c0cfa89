/*
 * Wraps a nullable list of SmashSection values. As a Parcelable it writes a 1/0 presence flag,
 * then the count, then each section in order, and the creator rebuilds a new ArrayList from that
 * same layout; equals and hashCode delegate to the list.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SmashHome implements Parcelable {
    public static final Creator CREATOR = new SmashHomeCreator();
    private final List<SmashSection> sections;

    public static final class SmashHomeCreator implements Creator {
        @Override
        public final Object[] newArray(int size) {
            return new SmashHome[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            List<SmashSection> list = null;
            if (parcel.readInt() != 0) {
                // The size is read after the flag; a size of 0 gives an empty list, not null.
                int readInt = parcel.readInt();
                list = new ArrayList<>(readInt);
                while (readInt != 0) {
                    list.add((SmashSection) SmashSection.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            return new SmashHome(list);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public SmashHome(List<SmashSection> list) {
        this.sections = list;
    }

    public final List<SmashSection> getSections() {
        return this.sections;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof SmashHome) && Intrinsics.areEqual(this.sections, ((SmashHome) obj).sections)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List list = this.sections;
        // Uses the list's own content hash, or 0 for a null list, which matches equals.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SmashHome(sections=" + this.sections + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection collection = this.sections;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (Object next : collection) {
                ((SmashSection) next).writeToParcel(parcel, 0);
            }
            // The return skips the 0 flag that is reserved for a null list.
            return;
        }
        parcel.writeInt(0);
    }
}
