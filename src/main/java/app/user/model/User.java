/*
 * Holds a user's firebaseId, phone number, name and profile picture path as a Parcelable value
 * object with value equality, and any field may be null. The companion builds a user from the
 * values stored in AuthPreferences. The nested creator rebuilds a user from a parcel by reading
 * the four strings in the order writeToParcel writes them.
 */
package app.user.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.phone.AuthPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class User implements Parcelable {

    public static final UserCompanion Companion = new UserCompanion(null);
    public static final android.os.Parcelable.Creator CREATOR = new UserCreator();
    private final String name;
    private final String firebaseId;
    private final String phoneNumber;
    private final String profilePicturePath;

    public User() {
        // Mask 15 nulls every field, giving the same value that fromContext returns for a null
        // context.
        this(null, null, null, null, 15,null);
    }

    /**
     * Mask bits 1, 2, 4 and 8 null firebaseId, phoneNumber, name and profilePicturePath
     * respectively.
     */
    public User(String firebaseId, String phoneNumber, String name, String profilePicturePath, int mask, DefaultConstructorMarker marker) {
        this((mask & 1 )!= 0 ? null : firebaseId,(mask & 2 )!= 0 ? null : phoneNumber,(mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : profilePicturePath);
    }

    public User(String firebaseId, String phoneNumber, String name, String profilePicturePath) {
        this.firebaseId = firebaseId;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.profilePicturePath = profilePicturePath;
    }

    public final String getFirebaseId() {
        return firebaseId;
    }

    public final String getName() {
        return name;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getProfilePicturePath() {
        return profilePicturePath;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof User) {
                User user = (User) o;
                // All four strings must match, and Intrinsics.areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(this.firebaseId, user.firebaseId) &&
                        Intrinsics.areEqual(this.phoneNumber, user.phoneNumber) &&
                        Intrinsics.areEqual(this.name, user.name) &&
                        Intrinsics.areEqual(this.profilePicturePath, user.profilePicturePath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.firebaseId;
        int i = 0;
        // Fields are combined in constructor order with the multiplier 31 and null counting as 0,
        // so an all-null user hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.phoneNumber;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.name;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.profilePicturePath;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        return "User(firebaseId=" + this.firebaseId + ", phoneNumber=" + this.phoneNumber + ", name=" + this.name + ", profilePicturePath=" + this.profilePicturePath + ")";
    }

    /**
     * The order is firebaseId, phoneNumber, name, profilePicturePath, which follows the
     * constructor rather than the field declarations. writeString accepts null, so no presence
     * flags are needed.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.firebaseId);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.name);
        parcel.writeString(this.profilePicturePath);
    }

    public static final class UserCreator implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads reach the constructor
            // parameters in the order they were written.
            return new User(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new User[size];
        }
    }
    public static final class UserCompanion {

        private UserCompanion() {
        }

        public final User fromContext(Context context) {
            if (context != null) {
                // The stored values come from the AuthPreferences instance that getOrCreate
                // returns for this context.
                AuthPreferences instance = AuthPreferences.companion.getOrCreate(context);
                String firebaseId = instance.getFirebaseId();
                String phoneNumber = instance.getPhoneNumber();
                String name = instance.getUserName();
                return new User(firebaseId, phoneNumber, name, instance.getProfilePicturePath());
            }
            // Without a context every field is null.
            return new User(null, null, null, null, 15, null);
        }

            public UserCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
