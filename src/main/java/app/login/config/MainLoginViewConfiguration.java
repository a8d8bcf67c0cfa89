/*
 * Holds six nullable settings for the main login view as an immutable value: two strings and four
 * Integers. Fields are set once in a constructor and read through getters; equals, hashCode and
 * toString cover all six. writeToParcel and the nested creator carry the object through an Android
 * Parcel, and both must list the fields in the same order with the same null flags.
 */
package app.login.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainLoginViewConfiguration implements Parcelable {
    /**
     * Android reads this static field to rebuild instances; createFromParcel returns Object, so
     * callers cast.
     */
    public static final Parcelable.Creator CREATOR = new MainLoginViewConfigurationCreator();
    private final String description;
    private final String loginButtonText;
    private final Integer loginButtonBackgroundResource;
    private final Integer loginLayoutId;
    private final Integer animation1Id;
    private final Integer animation2Id;

    /**
     * 63 is binary 111111, setting all six mask bits, so every field is null.
     */
    public MainLoginViewConfiguration() {
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Assigns each argument as given; nothing is checked or defaulted here.
     */
    public MainLoginViewConfiguration(String description, String loginButtonText, Integer loginButtonBackgroundResource, Integer loginLayoutId, Integer animation1Id, Integer animation2Id) {
        this.description = description;
        this.loginButtonText = loginButtonText;
        this.loginButtonBackgroundResource = loginButtonBackgroundResource;
        this.loginLayoutId = loginLayoutId;
        this.animation1Id = animation1Id;
        this.animation2Id = animation2Id;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public MainLoginViewConfiguration(String description, String loginButtonText, Integer loginButtonBackgroundResource, Integer loginLayoutId, Integer animation1Id, Integer animation2Id, int mask, DefaultConstructorMarker marker) {
        // For example, mask 48 sets bits 16 and 32, nulling animation1Id and animation2Id and
        // keeping the first four arguments; the marker argument is never read.
        this((mask & 1) != 0 ? null : description,
                (mask & 2) != 0 ? null : loginButtonText,
                (mask & 4) != 0 ? null : loginButtonBackgroundResource,
                (mask & 8) != 0 ? null : loginLayoutId,
                (mask & 16) != 0 ? null : animation1Id,
                (mask & 32) != 0 ? null : animation2Id);
    }

    /**
     * Getters return the stored value, which may be null.
     */
    public final String getDescription() {
        return this.description;
    }

    public final String getLoginButtonText() {
        return this.loginButtonText;
    }

    public final Integer getLoginButtonBackgroundResource() {
        return this.loginButtonBackgroundResource;
    }

    public final Integer getLoginLayoutId() {
        return this.loginLayoutId;
    }

    public final Integer getAnimation1Id() {
        return this.animation1Id;
    }

    public final Integer getAnimation2Id() {
        return this.animation2Id;
    }

    /**
     * Multiplies the running total by 31 after each field except the last, counting null as 0; int
     * overflow wraps. With only description set to "a" (hash 97) the result is 97 times 31 to the
     * fifth power; with all fields null it is 0.
     */
    public int hashCode() {
        String text = this.description;
        int result = ((text != null ? text.hashCode() : 0) + 0) * 31;
        text = this.loginButtonText;
        // The operands of the addition are swapped compared with the other fields; addition
        // commutes, so the result is unchanged.
        int hash = ((text != null ? text.hashCode() : 0) + result) * 31;
        Integer number = this.loginButtonBackgroundResource;
        hash = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.loginLayoutId;
        hash = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.animation1Id;
        hash = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.animation2Id;
        return hash + (number != null ? number.hashCode() : 0);
    }

    public String toString() {
        return "MainLoginViewConfiguration(description=" + this.description + ", loginButtonText=" + this.loginButtonText + ", loginButtonBackgroundResource=" + this.loginButtonBackgroundResource + ", loginLayoutId=" + this.loginLayoutId + ", animation1Id=" + this.animation1Id + ", animation2Id=" + this.animation2Id + ")";
    }

    /**
     * Equal only to another MainLoginViewConfiguration whose six fields all match under
     * Objects.equals, where two nulls count as equal; the same reference returns true at once and
     * null returns false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MainLoginViewConfiguration) {
                MainLoginViewConfiguration configuration = (MainLoginViewConfiguration) other;
                if (Objects.equals(this.description, configuration.description)
                        && Objects.equals(this.loginButtonText, configuration.loginButtonText)
                        && Objects.equals(this.loginButtonBackgroundResource, configuration.loginButtonBackgroundResource)
                        && Objects.equals(this.loginLayoutId, configuration.loginLayoutId)
                        && Objects.equals(this.animation1Id, configuration.animation1Id)
                        && Objects.equals(this.animation2Id, configuration.animation2Id)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes both strings first, since writeString accepts null, then for each of the four
     * Integers an int flag: 1 followed by the value, or just 0 for null. The reader consumes the
     * same sequence, so adding or reordering a field needs the same change in createFromParcel.
     * flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.description);
        parcel.writeString(this.loginButtonText);
        // A loginButtonBackgroundResource of 12 produces the ints 1, 12; null produces only 0.
        if (this.loginButtonBackgroundResource != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.loginButtonBackgroundResource);
        } else {
            parcel.writeInt(0);
        }

        if (this.loginLayoutId != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.loginLayoutId);
        } else {
            parcel.writeInt(0);
        }

        if (this.animation1Id != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.animation1Id);
        } else {
            parcel.writeInt(0);
        }

        if (this.animation2Id != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.animation2Id);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class MainLoginViewConfigurationCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            MainLoginViewConfiguration configuration;
            // Arguments evaluate left to right, so the two strings are read first and then each
            // Integer flag; a flag of 0 yields null without reading a value, keeping later reads
            // aligned.
            configuration = new MainLoginViewConfiguration(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null
            );
            return configuration;
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new MainLoginViewConfiguration[size];
        }
    }
}
