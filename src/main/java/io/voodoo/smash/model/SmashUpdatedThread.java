/*
 * Carries a batch of thread messages with its pagination and moves it across Android Parcels.
 * Equality and hashing use both fields with null-safe comparison. writeToParcel writes the message
 * list, then pagination, each after a presence int, and Creator.createFromParcel reads them back
 * in that order into a new instance.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SmashUpdatedThread implements Parcelable {
    /**
     * messages is not final but has no setter here; pagination is fixed at construction.
     */
    private       List<SmashMessage> messages;
    private final SmashPagination    pagination;

    /**
     * Returns the stored list reference, so changes made through it affect equals and hashCode.
     */
    public final List<SmashMessage> getMessages() {
        return this.messages;
    }

    public final SmashPagination getPagination() {
        return this.pagination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SmashUpdatedThread) {
                SmashUpdatedThread thread = (SmashUpdatedThread)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.messages, thread.messages) && kotlin.jvm.internal.Intrinsics.areEqual(this.pagination, thread.pagination)) {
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
        List<SmashMessage> messageList = this.messages;
        // Null fields count as 0. With both fields null the hash is 0, and with only messages set
        // to a hash of m it is m times 31.
        int result  = (messageList != null ? messageList.hashCode() : 0) * 31;
        SmashPagination pagination = this.pagination;
        return result + (pagination != null ? pagination.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashUpdatedThread(messages=" + this.messages + ", pagination=" + this.pagination + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Each nullable value is preceded by 1 when present and 0 when null
        Collection<SmashMessage> messageList = this.messages;
        if (messageList != null) {
            parcel.writeInt(1);
            // The count precedes the items so the reader knows how many messages to rebuild.
            parcel.writeInt(messageList.size());
            for (SmashMessage message : messageList) {
                message.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        SmashPagination pagination = this.pagination;
        if (pagination != null) {
            parcel.writeInt(1);
            pagination.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * CREATOR is a raw Parcelable.Creator, so its createFromParcel returns Object and callers
     * cast.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public SmashUpdatedThread(List<SmashMessage> messages, SmashPagination pagination) {
        this.messages = messages;
        this.pagination = pagination;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(in, "in");
            // A flag of 0 leaves messages null. A count of 0 after a flag of 1 yields an empty
            // list instead.
            int hasMessages = in.readInt();
            List<SmashMessage> messages = null;
            int messageCount;
            ArrayList<SmashMessage> messageList;
            if (hasMessages != 0) {
                messageCount = in.readInt();
                messageList = new ArrayList<>(messageCount);

                // Counts down from messageCount, reading one SmashMessage per step in the order
                // they were written.
                for(; messageCount != 0; --messageCount) {
                    messageList.add((SmashMessage)SmashMessage.CREATOR.createFromParcel(in));
                }

                messages = messageList;
            }

            SmashPagination pagination;
            if (in.readInt() != 0) {
                pagination = (SmashPagination)SmashPagination.CREATOR.createFromParcel(in);
            } else {
                // A 0 flag means pagination was null and no pagination data follows.
                pagination = null;
            }

            return new SmashUpdatedThread(messages, pagination);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmashUpdatedThread[size];
        }
    }
}
