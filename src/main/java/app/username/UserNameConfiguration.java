/*
 * Carries optional settings for the user name screen: a layout override, question text, an input
 * configuration, a hint, and next-button text and color, each of which may be null.
 * UserNameFragment reads it from its arguments, and a null layout id selects the default layout.
 * It is Parcelable: nullable Integers and the nested EditTextConfiguration go behind a presence
 * flag, and strings are written directly.
 */
package app.username;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.EditTextConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserNameConfiguration implements Parcelable {
    public static final Creator CREATOR = new UserNameConfigurationCreator();
    private final Integer layoutResId;
    private final String questionText;
    private final EditTextConfiguration validator;
    private final String hint;
    private final String nextButtonText;
    private final Integer nextButtonColor;

    public UserNameConfiguration() {
        // 63 is binary 111111, which sets all six mask bits, so every field is null.
        this(null, null, null, null, null, null, 63, null);
    }

    public UserNameConfiguration(Integer layoutResId, String questionText, EditTextConfiguration validator, String hint, String nextButtonText, Integer nextButtonColor) {
        this.layoutResId = layoutResId;
        this.questionText = questionText;
        this.validator = validator;
        this.hint = hint;
        this.nextButtonText = nextButtonText;
        this.nextButtonColor = nextButtonColor;
    }

    public final EditTextConfiguration getValidator() {
        return this.validator;
    }

    public final Integer getNextButtonColor() {
        return this.nextButtonColor;
    }

    public final String getNextButtonText() {
        return this.nextButtonText;
    }

    public final String getQuestionText() {
        return this.questionText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getHint() {
        return this.hint;
    }

    public final Integer getLayoutResId() {
        return this.layoutResId;
    }

    // Default-arguments constructor: each set bit of the mask replaces that parameter with null.
    public UserNameConfiguration(Integer layoutResId, String questionText, EditTextConfiguration validator, String hint, String nextButtonText, Integer nextButtonColor, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 layoutResId, 2 questionText, 4 validator, 8 hint, 16
        // nextButtonText, 32 nextButtonColor; mask 40 (8+32) nulls only hint and nextButtonColor.
        this((mask & 1) != 0 ? null : layoutResId, (mask & 2) != 0 ? null : questionText, (mask & 4) != 0 ? null : validator, (mask & 8) != 0 ? null : hint, (mask & 16) != 0 ? null : nextButtonText, (mask & 32) != 0 ? null : nextButtonColor);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Nullable values are preceded by a presence flag (1 = present, 0 = null).
        Integer layoutResId = this.layoutResId;
        if (layoutResId != null) {
            parcel.writeInt(1);
            parcel.writeInt(layoutResId.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.questionText);
        EditTextConfiguration validator = this.validator;
        if (validator != null) {
            parcel.writeInt(1);
            // The nested configuration writes its own fields right after the flag, and the reader
            // hands off to EditTextConfiguration.CREATOR at the same position, so the two formats
            // must stay in step.
            validator.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.hint);
        // hint and nextButtonText are consecutive strings, so reordering them here without
        // reordering the reads would silently swap their values.
        parcel.writeString(this.nextButtonText);
        Integer nextButtonColor = this.nextButtonColor;
        if (nextButtonColor != null) {
            parcel.writeInt(1);
            parcel.writeInt(nextButtonColor.intValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class UserNameConfigurationCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments evaluate left to right and consume the parcel in the order written: flag
            // and layout, question, flag and validator, hint, button text, flag and color.
            return new UserNameConfiguration(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(),
                    in.readInt() != 0 ? (EditTextConfiguration) EditTextConfiguration.CREATOR.createFromParcel(in) : null,
                    in.readString(), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserNameConfiguration[size];
        }
    }
}
