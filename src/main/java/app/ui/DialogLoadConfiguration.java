/*
 * Carries an optional layout resource id in a Parcelable value object with value equality. Its
 * parcel format records whether the id is present. The nested creator rebuilds an instance by
 * reading the same fields that writeToParcel writes, in the same order.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DialogLoadConfiguration  implements Parcelable {

    public static final android.os.Parcelable.Creator CREATOR = new DialogLoadConfigurationCreator();
    private final Integer layoutId;

    public DialogLoadConfiguration(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public final Integer getLayoutId() {
        return layoutId;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DialogLoadConfiguration) {
                DialogLoadConfiguration DialogLoadConfiguration = (DialogLoadConfiguration) o;
                // Intrinsics.areEqual treats two null ids as equal, so two configurations without
                // a layout compare equal.
                if (Intrinsics.areEqual(this.layoutId, DialogLoadConfiguration.layoutId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.layoutId;
        if (num != null) {
            return num.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "DialogLoadConfiguration(layoutId=" + this.layoutId + ")";
    }

    /**
     * A presence flag is written before the value: layoutId 5 becomes the ints 1 then 5, while
     * null becomes a single 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Integer num = this.layoutId;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class DialogLoadConfigurationCreator implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            Integer layoutId;
            // Any nonzero flag means a value follows, and the flag must be read first to stay
            // aligned with writeToParcel.
            if (parcel.readInt() != 0) {
                layoutId = Integer.valueOf(parcel.readInt());
            } else {
                layoutId = null;
            }
            return new DialogLoadConfiguration(layoutId);
        }

        public final Object[] newArray(int size) {
            return new DialogLoadConfiguration[size];
        }
    }
}
