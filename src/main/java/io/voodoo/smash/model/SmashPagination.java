/*
 * Immutable pair of optional page cursors, nextPage and previousPage, that can be parcelled and
 * compared by value. Both strings are written with writeString in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represent a pagination.
 */
public final class SmashPagination implements Parcelable {
    /**
     * The framework uses this to rebuild instances through PaginationCreator.
     */
    public static final Parcelable.Creator CREATOR = new PaginationCreator();

    private final String nextPage;
    private final String previousPage;

    /**
     * Passes mask 3, which sets both bits, so both cursors end up null.
     */
    public SmashPagination() {
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public SmashPagination(String nextPage, String previousPage) {
        this.nextPage = nextPage;
        this.previousPage = previousPage;
    }

    // Default-arguments constructor: each set bit of mask resets the matching parameter to null.
    public SmashPagination(String nextPage, String previousPage, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps nextPage as passed and sets previousPage to null, while mask 0
        // keeps both; the marker argument is never read.
        this((mask & 1) != 0 ? null : nextPage, (mask & 2) != 0 ? null : previousPage);
    }

    public final String getPreviousPage() {
        return this.previousPage;
    }


    // Create from parcel
    protected SmashPagination(Parcel in) {
        // Java evaluates the two readString calls left to right, so the first string read becomes
        // nextPage, which matches the write order.
        this((String)in.readString(), (String)in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.nextPage);
        parcel.writeString(this.previousPage);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SmashPagination) {
                SmashPagination thatPagination = (SmashPagination) other;
                return Intrinsics.areEqual(this.nextPage, thatPagination.nextPage) && Intrinsics.areEqual(this.previousPage, thatPagination.previousPage);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String nextPage = this.nextPage;
        int result = nextPage != null ? nextPage.hashCode() : 0;

        String previousPage = this.previousPage;
        // Combines the two hashes as next * 31 + previous, with 0 for a null cursor, so both
        // cursors null gives 0.
        result = result * 31 + (previousPage != null ? previousPage.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "SmashPagination(nextPage=" + this.nextPage + ", previousPage=" + this.previousPage + ")";
    }

    public static final class PaginationCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new SmashPagination(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashPagination[size];
        }
    }
}
