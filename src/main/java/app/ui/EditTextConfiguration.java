/*
 * Holds optional styling values for a text input field (background, hint color and text color
 * resources, and text size) as a Parcelable value object. A null field means that attribute is
 * left unset, and EditTextStyler applies only the non-null ones. The parcel format writes a
 * presence flag before each value. The nested creator reads the four fields back in exactly the
 * order writeToParcel writes them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextConfiguration   implements Parcelable {


    /**
     * The Parcelable framework uses this creator to rebuild instances, so it must read the fields
     * in the order writeToParcel writes them.
     */
    public static final android.os.Parcelable.Creator CREATOR = new EditTextConfigurationCreator();
    private final Integer backgroundResource;
    private final Integer hintColorResource;
    private final Integer textColorResource;
    private final Float textSize;

    public EditTextConfiguration() {
        // Mask 15 sets all four bits, so every attribute is null and nothing gets styled.
        this(null, null, null, null, 15,null);
    }

    /**
     * Mask bits 1, 2, 4 and 8 null the arguments backgroundResource, hintColorResource, textSize
     * and textColorResource in that order, so the parameter order differs from the field
     * declaration order.
     */
    public EditTextConfiguration(Integer backgroundResource, Integer hintColorResource, Float textSize, Integer textColorResource, int mask,DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : backgroundResource,(mask & 2) != 0 ? null : hintColorResource,(mask & 4) != 0 ? null : textSize, (mask & 8) != 0 ? null : textColorResource);
    }

    public EditTextConfiguration(Integer backgroundResource, Integer hintColorResource, Float textSize, Integer textColorResource) {
        this.backgroundResource = backgroundResource;
        this.hintColorResource = hintColorResource;
        this.textSize = textSize;
        this.textColorResource = textColorResource;
    }

    public final Integer getBackgroundResource() {
        return this.backgroundResource;
    }

    public final Integer getHintColorResource() {
        return this.hintColorResource;
    }

    public final Integer getTextColorResource() {
        return this.textColorResource;
    }

    public final Float getTextSize() {
        return this.textSize;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EditTextConfiguration) {
                EditTextConfiguration EditTextConfiguration = (EditTextConfiguration) o;
                // Each field is compared with Intrinsics.areEqual, which treats two nulls as
                // equal, so two configurations match only when all four fields match, nullness
                // included.
                if (Intrinsics.areEqual(this.backgroundResource, EditTextConfiguration.backgroundResource) &&
                        Intrinsics.areEqual(this.hintColorResource, EditTextConfiguration.hintColorResource) &&
                        Intrinsics.areEqual(this.textSize, EditTextConfiguration.textSize) &&
                        Intrinsics.areEqual(this.textColorResource, EditTextConfiguration.textColorResource)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.backgroundResource;
        int i = 0;
        // Fields are combined with the multiplier 31 and null counts as 0: for backgroundResource
        // 2 and the rest null the result is ((2*31+0)*31+0)*31+0 = 59582.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        Integer num2 = this.hintColorResource;
        int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
        Float f = this.textSize;
        int hashCode3 = (hashCode2 + (f != null ? f.hashCode() : 0)) * 31;
        Integer num3 = this.textColorResource;
        if (num3 != null) {
            i = num3.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        return "EditTextConfiguration(backgroundResource=" + this.backgroundResource + ", hintColorResource=" + this.hintColorResource + ", textSize=" + this.textSize + ", textColorResource=" + this.textColorResource + ")";
    }

    /**
     * The order is backgroundResource, hintColorResource, textSize, textColorResource. Each is
     * written as 1 plus its value when present, or a lone 0 when null. textSize uses writeFloat,
     * so the creator must use readFloat at that position.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Integer num = this.backgroundResource;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.hintColorResource;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        Float f = this.textSize;
        if (f != null) {
            parcel.writeInt(1);
            parcel.writeFloat(f.floatValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.textColorResource;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
            // The early return skips the trailing 0 flag, which is written only when
            // textColorResource is null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class EditTextConfigurationCreator  implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            Integer backgroundResource;
            Integer hintColorResource;
            Integer textColorResource;
            Float textSize;
            // Each flag is read before its value. A nonzero flag means the next int or float
            // belongs to this field, and a zero flag consumes nothing more.
            if (parcel.readInt() != 0) {
                backgroundResource = Integer.valueOf(parcel.readInt());
            } else {
                backgroundResource = null;
            }
            if (parcel.readInt() != 0) {
                hintColorResource = Integer.valueOf(parcel.readInt());
            } else {
                hintColorResource = null;
            }
            if (parcel.readInt() != 0) {
                textSize = Float.valueOf(parcel.readFloat());
            } else {
                textSize = null;
            }
            if (parcel.readInt() != 0) {
                textColorResource = Integer.valueOf(parcel.readInt());
            } else {
                textColorResource = null;
            }
            // The arguments follow the constructor order, which matches the parcel order and puts
            // textSize before textColorResource.
            return new EditTextConfiguration(backgroundResource, hintColorResource, textSize, textColorResource);
        }

        public final Object[] newArray(int size) {
            return new EditTextConfiguration[size];
        }
    }
}
