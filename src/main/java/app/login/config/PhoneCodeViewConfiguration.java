/*
 * Holds five nullable settings for the phone-code view as an immutable value: three strings and
 * two Integers. Fields are set once in a constructor and read through getters; equals, hashCode
 * and toString use all five. writeToParcel and the nested creator carry the object through an
 * Android Parcel with matching field order and null flags, so a change to one needs the same
 * change to the other.
 */
package app.login.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneCodeViewConfiguration implements Parcelable {
    /**
     * Android reads this static field to rebuild instances; the creator returns Object, so callers
     * cast.
     */
    public static final Parcelable.Creator CREATOR = new PhoneCodeViewConfigurationCreator();
    private final String title;
    private final Integer phoneCodeLayoutId;
    private final String phoneCodeHint;
    private final String nextButtonText;
    private final Integer nextButtonBackgroundResource;

    public PhoneCodeViewConfiguration() {
        // 31 is binary 11111, setting all five mask bits, so every field is null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Assigns each argument as given with no checks.
     */
    public PhoneCodeViewConfiguration(String title, Integer phoneCodeLayoutId, String phoneCodeHint, String nextButtonText, Integer nextButtonBackgroundResource) {
        this.title = title;
        this.phoneCodeLayoutId = phoneCodeLayoutId;
        this.phoneCodeHint = phoneCodeHint;
        this.nextButtonText = nextButtonText;
        this.nextButtonBackgroundResource = nextButtonBackgroundResource;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public PhoneCodeViewConfiguration(String title, Integer phoneCodeLayoutId, String phoneCodeHint, String nextButtonText, Integer nextButtonBackgroundResource, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 sets bits 4 and 8, nulling phoneCodeHint and nextButtonText while
        // title, phoneCodeLayoutId and nextButtonBackgroundResource pass through; the marker
        // argument is never read.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : phoneCodeLayoutId,
                (mask & 4) != 0 ? null : phoneCodeHint,
                (mask & 8) != 0 ? null : nextButtonText,
                (mask & 16) != 0 ? null : nextButtonBackgroundResource);
    }

    /**
     * Getters return stored values, which may be null.
     */
    public final String getTitle() {
        return this.title;
    }

    public final Integer getPhoneCodeLayoutId() {
        return this.phoneCodeLayoutId;
    }

    public final String getPhoneCodeHint() {
        return this.phoneCodeHint;
    }

    public final String getNextButtonText() {
        return this.nextButtonText;
    }

    public final Integer getNextButtonBackgroundResource() {
        return this.nextButtonBackgroundResource;
    }

    /**
     * Multiplies the running total by 31 after each field except the last, counting null as 0,
     * with silent int wrap on overflow. With only title set to "a" (hash 97) the result is 97
     * times 31 to the fourth power, 89581537.
     */
    public int hashCode() {
        String text = this.title;
        int result = ((text != null ? text.hashCode() : 0) + 0) * 31;
        Integer number = this.phoneCodeLayoutId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.phoneCodeHint;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.nextButtonText;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.nextButtonBackgroundResource;
        return result + (number != null ? number.hashCode() : 0);
    }

    public String toString() {
        return "PhoneCodeViewConfiguration(title=" + this.title + ", phoneCodeLayoutId=" + this.phoneCodeLayoutId + ", phoneCodeHint=" + this.phoneCodeHint + ", nextButtonText=" + this.nextButtonText + ", nextButtonBackgroundResource=" + this.nextButtonBackgroundResource + ")";
    }

    /**
     * The same reference returns true at once; null or another type returns false; otherwise all
     * five fields must match under Objects.equals, where two nulls are equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhoneCodeViewConfiguration) {
                PhoneCodeViewConfiguration configuration = (PhoneCodeViewConfiguration) other;
                if (Objects.equals(this.title, configuration.title)
                        && Objects.equals(this.phoneCodeLayoutId, configuration.phoneCodeLayoutId)
                        && Objects.equals(this.phoneCodeHint, configuration.phoneCodeHint)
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
     * Writes title, a flag and phoneCodeLayoutId, phoneCodeHint, nextButtonText, then a flag and
     * nextButtonBackgroundResource; each flag is 1 before a present value or a lone 0 for null.
     * createFromParcel reads exactly this order. flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        // A phoneCodeLayoutId of 4 writes the ints 1, 4; null writes just 0.
        if (this.phoneCodeLayoutId != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.phoneCodeLayoutId);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.phoneCodeHint);
        parcel.writeString(this.nextButtonText);
        if (this.nextButtonBackgroundResource != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.nextButtonBackgroundResource);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class PhoneCodeViewConfigurationCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            PhoneCodeViewConfiguration configuration;
            // Arguments evaluate left to right, so the reads follow the write order; a flag of 0
            // gives null and reads no value.
            configuration = new PhoneCodeViewConfiguration(
                    parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null
            );
            return configuration;
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new PhoneCodeViewConfiguration[size];
        }
    }
}
