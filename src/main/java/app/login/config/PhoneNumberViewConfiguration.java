/*
 * Holds five nullable settings for the phone-number view as an immutable value: three strings and
 * two Integers. Fields are set once in a constructor and read through getters; equals, hashCode
 * and toString use all five. writeToParcel and the nested creator carry the object through an
 * Android Parcel, and both must keep the same field order and null flags.
 */
package app.login.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneNumberViewConfiguration implements Parcelable {
    /**
     * Android reads this static field to rebuild instances; the creator returns Object, so callers
     * cast.
     */
    public static final Parcelable.Creator CREATOR = new PhoneNumberViewConfigurationCreator();
    private final String title;
    private final Integer phoneNumberLayoutId;
    private final String phoneNumberHint;
    private final String nextButtonText;
    private final Integer nextButtonBackgroundResource;

    public PhoneNumberViewConfiguration() {
        // 31 is binary 11111, setting all five mask bits, so every field is null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Assigns each argument as given with no checks.
     */
    public PhoneNumberViewConfiguration(String title, Integer phoneNumberLayoutId, String phoneNumberHint, String nextButtonText, Integer nextButtonBackgroundResource) {
        this.title = title;
        this.phoneNumberLayoutId = phoneNumberLayoutId;
        this.phoneNumberHint = phoneNumberHint;
        this.nextButtonText = nextButtonText;
        this.nextButtonBackgroundResource = nextButtonBackgroundResource;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public PhoneNumberViewConfiguration(String title, Integer phoneNumberLayoutId, String phoneNumberHint, String nextButtonText, Integer nextButtonBackgroundResource, int mask, DefaultConstructorMarker marker) {
        // For example, mask 17 sets bits 1 and 16, nulling title and nextButtonBackgroundResource
        // while the middle three arguments pass through; the marker argument is never read.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : phoneNumberLayoutId,
                (mask & 4) != 0 ? null : phoneNumberHint,
                (mask & 8) != 0 ? null : nextButtonText,
                (mask & 16) != 0 ? null : nextButtonBackgroundResource);
    }

    /**
     * Getters return stored values, which may be null.
     */
    public final String getTitle() {
        return this.title;
    }

    public final Integer getPhoneNumberLayoutId() {
        return this.phoneNumberLayoutId;
    }

    public final String getPhoneNumberHint() {
        return this.phoneNumberHint;
    }

    public final String getNextButtonText() {
        return this.nextButtonText;
    }

    public final Integer getNextButtonBackgroundResource() {
        return this.nextButtonBackgroundResource;
    }

    /**
     * Multiplies the running total by 31 after each field except the last, counting null as 0,
     * with silent int wrap on overflow. An Integer hashes to its own value and the last field is
     * added without a multiply, so with only nextButtonBackgroundResource set to 3 the result is
     * 3.
     */
    public int hashCode() {
        String text = this.title;
        int result = ((text != null ? text.hashCode() : 0) + 0) * 31;
        Integer number = this.phoneNumberLayoutId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.phoneNumberHint;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.nextButtonText;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.nextButtonBackgroundResource;
        return result + (number != null ? number.hashCode() : 0);
    }

    public String toString() {
        return "PhoneNumberViewConfiguration(title=" + this.title + ", phoneNumberLayoutId=" + this.phoneNumberLayoutId + ", phoneNumberHint=" + this.phoneNumberHint + ", nextButtonText=" + this.nextButtonText + ", nextButtonBackgroundResource=" + this.nextButtonBackgroundResource + ")";
    }

    /**
     * The same reference returns true at once; null or another type returns false; otherwise all
     * five fields must match under Objects.equals, where two nulls are equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhoneNumberViewConfiguration) {
                PhoneNumberViewConfiguration configuration = (PhoneNumberViewConfiguration) other;
                if (Objects.equals(this.title, configuration.title)
                        && Objects.equals(this.phoneNumberLayoutId, configuration.phoneNumberLayoutId)
                        && Objects.equals(this.phoneNumberHint, configuration.phoneNumberHint)
                        && Objects.equals(this.nextButtonText, configuration.nextButtonText)
                        && Objects.equals(this.nextButtonBackgroundResource, configuration.nextButtonBackgroundResource)) {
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
     * Writes title, a flag and phoneNumberLayoutId, phoneNumberHint, nextButtonText, then a flag
     * and nextButtonBackgroundResource; each flag is 1 before a present value or a lone 0 for
     * null. createFromParcel reads exactly this order. flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        // A phoneNumberLayoutId of 9 writes the ints 1, 9; null writes just 0.
        if (this.phoneNumberLayoutId != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.phoneNumberLayoutId);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.phoneNumberHint);
        parcel.writeString(this.nextButtonText);
        if (this.nextButtonBackgroundResource != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.nextButtonBackgroundResource);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class PhoneNumberViewConfigurationCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            PhoneNumberViewConfiguration configuration;
            // Arguments evaluate left to right, so the reads follow the write order; a flag of 0
            // gives null and reads no value, keeping the next read aligned.
            configuration = new PhoneNumberViewConfiguration(
                    parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            return configuration;
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new PhoneNumberViewConfiguration[size];
        }
    }
}
