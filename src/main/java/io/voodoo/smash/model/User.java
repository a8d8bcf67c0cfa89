/*
 * Holds a user profile with id, an optional active flag, names, picture and timestamps, and
 * carries it across Android Parcels. All fields are final and set once by the constructor. equals
 * and hashCode cover every field, while toString leaves out active. writeToParcel and
 * Creator.createFromParcel share one order: id, active, nickname, username, profilePicture,
 * updatedAt, createdAt.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class User implements Parcelable {

    private final String id;
    /**
     * active is a Boolean with three states: true, false and null. The parcel code keeps null
     * apart from false.
     */
    private final Boolean    active;
    private final String     nickname;
    private final String     username;

    private final String     updatedAt;
    private final String     createdAt;

    public final String getId() {
        return this.id;
    }

    public final String getNickname() {
        return this.nickname;
    }

    private final String     profilePicture;

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public User(String id, Boolean active, String nickname, String username, String profilePicture, String updatedAt, String createdAt) {
        this.id = id;
        this.active = active;
        this.nickname = nickname;
        this.username = username;
        this.profilePicture = profilePicture;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof User) {
                User user = (User)other;
                // Compares all seven fields with Intrinsics.areEqual, so two nulls match and a
                // null active differs from false.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, user.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.active, user.active) && kotlin.jvm.internal.Intrinsics.areEqual(this.nickname, user.nickname) && kotlin.jvm.internal.Intrinsics.areEqual(this.username, user.username) && kotlin.jvm.internal.Intrinsics.areEqual(this.profilePicture, user.profilePicture) && kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, user.updatedAt) && kotlin.jvm.internal.Intrinsics.areEqual(this.createdAt, user.createdAt)) {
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
        String value = this.id;
        // Each field's hash is added and the sum multiplied by 31, with 0 for null, so all-null
        // gives 0. A present active adds Boolean.hashCode, which is 1231 for true or 1237 for
        // false.
        int result  = (value != null ? value.hashCode() : 0) * 31;
        Boolean active  = this.active;
        result  = (result + (active != null ? active.hashCode() : 0)) * 31;
        value = this.nickname;
        result  = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.username;
        result  = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.profilePicture;
        result  = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.updatedAt;
        result  = (result + (value != null ? value.hashCode() : 0)) * 31;
        String created = this.createdAt;
        return result + (created != null ? created.hashCode() : 0);
    }

    @Override
    public String toString() {
        // active is not printed.
        return "{ id:" + this.id + ", nickname:" + this.nickname + ", username:" + this.username + ", profilePicture:" + this.profilePicture + ", createdAt:" + this.createdAt + ", updatedAt:" + this.updatedAt + " }";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        // A present flag is written as 1 followed by its value; a missing one as a single 0
        Boolean active = this.active;
        // Trace: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        byte activeValue = 0;
        if (active != null) {
            parcel.writeInt(1);
            activeValue = active ? (byte)1 : 0;
        } else {
            activeValue = 0;
        }

        parcel.writeInt(activeValue);
        parcel.writeString(this.nickname);
        parcel.writeString(this.username);
        parcel.writeString(this.profilePicture);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.createdAt);
    }

    /**
     * Raw Creator: createFromParcel returns Object, and callers cast to User.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads follow the written order. First
            // comes id, then a presence int and, only if it is nonzero, the active int, then the
            // five strings in the constructor's parameter order.
            return (Object)(new User(in.readString(), (Boolean)(in.readInt() != 0 ? in.readInt() != 0 : null), in.readString(), in.readString(), in.readString(), in.readString(), in.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of the requested size, filled with nulls by Java.
            return new User[size];
        }
    }
}
