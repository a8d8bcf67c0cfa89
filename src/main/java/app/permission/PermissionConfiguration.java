/*
 * Holds optional settings for a permission screen: an icon, a title, a message given as a resource
 * id or as text, and a button resource id, each of which may be null. It is Parcelable, and the
 * write and read sides must keep exactly the same field order.
 */
package app.permission;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionConfiguration implements Parcelable {
    public static final Creator CREATOR = new PermissionConfigurationCreator();
    private final Integer iconResId;
    private final String title;
    private final Integer messageResId;
    private final String message;
    private final Integer buttonResId;

    public PermissionConfiguration() {
        // 31 is binary 11111, which sets all five mask bits, so every field ends up null.
        this(null, null, null, null, null, 31, null);
    }

    public PermissionConfiguration(Integer iconResId, String title, Integer messageResId, String message, Integer buttonResId) {
        this.iconResId = iconResId;
        this.title = title;
        this.messageResId = messageResId;
        this.message = message;
        this.buttonResId = buttonResId;
    }

    public final Integer getButtonResId() {
        return this.buttonResId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getIconResId() {
        return this.iconResId;
    }

    public final Integer getMessageResId() {
        return this.messageResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    // Default-arguments constructor: each set bit of the mask replaces that parameter with null.
    public PermissionConfiguration(Integer iconResId, String title, Integer messageResId, String message, Integer buttonResId, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 iconResId, 2 title, 4 messageResId, 8 message, 16
        // buttonResId; mask 6 nulls title and messageResId and keeps the rest.
        this((mask & 1) != 0 ? null : iconResId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : messageResId, (mask & 8) != 0 ? null : message, (mask & 16) != 0 ? null : buttonResId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Nullable values are preceded by a presence flag (1 = present, 0 = null).
        Integer iconResId = this.iconResId;
        if (iconResId != null) {
            parcel.writeInt(1);
            // For example, iconResId 7 writes 1 then 7, while null writes only 0, so the reader
            // must check the flag before reading a value.
            parcel.writeInt(iconResId.intValue());
        } else {
            parcel.writeInt(0);
        }
        // writeString records null itself, so strings need no presence flag.
        parcel.writeString(this.title);
        Integer messageResId = this.messageResId;
        if (messageResId != null) {
            parcel.writeInt(1);
            parcel.writeInt(messageResId.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.message);
        Integer buttonResId = this.buttonResId;
        if (buttonResId != null) {
            parcel.writeInt(1);
            parcel.writeInt(buttonResId.intValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class PermissionConfigurationCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so these reads consume the parcel in the
            // order written: flag and icon, title, flag and message id, message, flag and button.
            return new PermissionConfiguration(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PermissionConfiguration[size];
        }
    }
}
