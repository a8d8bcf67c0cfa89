/*
 * Holds the settings for a login flow as an immutable value: an app name, a background resource,
 * nested settings for the main, phone-number and phone-code screens, edit-text and loading-dialog
 * settings, and two URL strings, any of which may be null. Instances are built through a
 * constructor and then only read through getters. Equality, hashing and text form use all nine
 * fields. writeToParcel writes the fields to an Android Parcel in declaration order, and the
 * nested creator reads them back in that same order, so the two must change together.
 */
package app.login.config;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui.DialogLoadConfiguration;
import app.ui.EditTextConfiguration;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginConfiguration implements Parcelable {
    /**
     * Android reads this static field to rebuild instances from a Parcel; it is raw-typed, so
     * createFromParcel hands back Object and callers must cast.
     */
    public static final Parcelable.Creator CREATOR = new LoginConfigurationCreator();
    /**
     * Each of the nine fields is final and may be null; null stands for a setting that was not
     * supplied, and every method below handles null for each field.
     */
    private final String appName;
    private final Integer backgroundResource;
    private final MainLoginViewConfiguration mainLoginView;
    private final PhoneNumberViewConfiguration phoneNumberView;
    private final PhoneCodeViewConfiguration phoneCodeView;
    private final EditTextConfiguration editTextConfiguration;
    private final String gdprTermOfServiceUrl;
    private final String gdprPrivacyPolicyUrl;
    private final DialogLoadConfiguration dialogLoadConfiguration;

    /**
     * The mask 511 is binary 111111111, which sets all nine bits from 1 to 256, so every argument
     * is replaced by null and every field ends up null.
     */
    public LoginConfiguration() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * Assigns each argument directly with no checks, so nested configuration objects are shared by
     * reference with the caller.
     */
    public LoginConfiguration(String appName, Integer backgroundResource, MainLoginViewConfiguration mainLoginView, PhoneNumberViewConfiguration phoneNumberView, PhoneCodeViewConfiguration phoneCodeView, EditTextConfiguration editTextConfiguration, String gdprTermOfServiceUrl, String gdprPrivacyPolicyUrl, DialogLoadConfiguration dialogLoadConfiguration) {
        this.appName = appName;
        this.backgroundResource = backgroundResource;
        this.mainLoginView = mainLoginView;
        this.phoneNumberView = phoneNumberView;
        this.phoneCodeView = phoneCodeView;
        this.editTextConfiguration = editTextConfiguration;
        this.gdprTermOfServiceUrl = gdprTermOfServiceUrl;
        this.gdprPrivacyPolicyUrl = gdprPrivacyPolicyUrl;
        this.dialogLoadConfiguration = dialogLoadConfiguration;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public LoginConfiguration(String appName, Integer backgroundResource, MainLoginViewConfiguration mainLoginView, PhoneNumberViewConfiguration phoneNumberView, PhoneCodeViewConfiguration phoneCodeView, EditTextConfiguration editTextConfiguration, String gdprTermOfServiceUrl, String gdprPrivacyPolicyUrl, DialogLoadConfiguration dialogLoadConfiguration, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, so backgroundResource and mainLoginView become
        // null while the other seven arguments pass through; the marker argument is never read.
        this((mask & 1) != 0 ? null : appName,
                (mask & 2) != 0 ? null : backgroundResource,
                (mask & 4) != 0 ? null : mainLoginView,
                (mask & 8) != 0 ? null : phoneNumberView,
                (mask & 16) != 0 ? null : phoneCodeView,
                (mask & 32) != 0 ? null : editTextConfiguration,
                (mask & 64) != 0 ? null : gdprTermOfServiceUrl,
                (mask & 128) != 0 ? null : gdprPrivacyPolicyUrl,
                (mask & 256) != 0 ? null : dialogLoadConfiguration);
    }

    /**
     * The getters return fields as stored, so any of them may return null and callers must check
     * before use.
     */
    public final String getAppName() {
        return this.appName;
    }

    public final Integer getBackgroundResource() {
        return this.backgroundResource;
    }

    public final MainLoginViewConfiguration getMainLoginView() {
        return this.mainLoginView;
    }

    public final PhoneNumberViewConfiguration getPhoneNumberView() {
        return this.phoneNumberView;
    }

    public final PhoneCodeViewConfiguration getPhoneCodeView() {
        return this.phoneCodeView;
    }

    public final EditTextConfiguration getEditTextConfiguration() {
        return this.editTextConfiguration;
    }

    public final String getGdprTermOfServiceUrl() {
        return this.gdprTermOfServiceUrl;
    }

    public final String getGdprPrivacyPolicyUrl() {
        return this.gdprPrivacyPolicyUrl;
    }

    public final DialogLoadConfiguration getDialogLoadConfiguration() {
        return this.dialogLoadConfiguration;
    }

    /**
     * Adds each field's hash to a running total and multiplies by 31 after every field except the
     * last, with null counting as 0; int overflow wraps silently. The same nine fields as equals
     * take part, so equal objects get equal hashes. With all fields null the result is 0; with
     * only appName set to "a" (hash 97) it is 97 times 31 to the eighth power, wrapped to an int.
     */
    public int hashCode() {
        String appName = this.appName;
        int result = ((appName != null ? appName.hashCode() : 0) + 0) * 31;
        Integer backgroundResource = this.backgroundResource;
        result = (result + (backgroundResource != null ? backgroundResource.hashCode() : 0)) * 31;
        MainLoginViewConfiguration mainLoginView = this.mainLoginView;
        result = (result + (mainLoginView != null ? mainLoginView.hashCode() : 0)) * 31;
        PhoneNumberViewConfiguration phoneNumberView = this.phoneNumberView;
        result = (result + (phoneNumberView != null ? phoneNumberView.hashCode() : 0)) * 31;
        PhoneCodeViewConfiguration phoneCodeView = this.phoneCodeView;
        result = (result + (phoneCodeView != null ? phoneCodeView.hashCode() : 0)) * 31;
        EditTextConfiguration editTextConfiguration = this.editTextConfiguration;
        result = (result + (editTextConfiguration != null ? editTextConfiguration.hashCode() : 0)) * 31;
        // The two URL fields are read directly instead of through locals; the result is the same.
        result = (result + (this.gdprTermOfServiceUrl != null ? this.gdprTermOfServiceUrl.hashCode() : 0)) * 31;
        result = (result + (this.gdprPrivacyPolicyUrl != null ? this.gdprPrivacyPolicyUrl.hashCode() : 0)) * 31;
        DialogLoadConfiguration dialogLoadConfiguration = this.dialogLoadConfiguration;
        return result + (dialogLoadConfiguration != null ? dialogLoadConfiguration.hashCode() : 0);
    }

    /**
     * Null fields print as the text null, and nested configurations print through their own
     * toString.
     */
    public String toString() {
        return "LoginConfiguration(appName=" + this.appName + ", backgroundResource=" + this.backgroundResource + ", mainLoginView=" + this.mainLoginView + ", phoneNumberView=" + this.phoneNumberView + ", phoneCodeView=" + this.phoneCodeView + ", editTextConfiguration=" + this.editTextConfiguration + ", gdprTermOfServiceUrl=" + this.gdprTermOfServiceUrl + ", gdprPrivacyPolicyUrl=" + this.gdprPrivacyPolicyUrl + ", dialogLoadConfiguration=" + this.dialogLoadConfiguration + ")";
    }

    public boolean equals(Object other) {
        // The same reference returns true without comparing any field.
        if (this != other) {
            // instanceof is false for null and for other types, which then fall through to false.
            if (other instanceof LoginConfiguration) {
                LoginConfiguration configuration = (LoginConfiguration) other;
                // Objects.equals treats two nulls as equal and otherwise calls equals on the
                // field, so nested configurations are compared by their own equals.
                if (Objects.equals(this.appName, configuration.appName)
                        && Objects.equals(this.backgroundResource, configuration.backgroundResource)
                        && Objects.equals(this.mainLoginView, configuration.mainLoginView)
                        && Objects.equals(this.phoneNumberView, configuration.phoneNumberView)
                        && Objects.equals(this.phoneCodeView, configuration.phoneCodeView)
                        && Objects.equals(this.editTextConfiguration, configuration.editTextConfiguration)
                        && Objects.equals(this.gdprTermOfServiceUrl, configuration.gdprTermOfServiceUrl)
                        && Objects.equals(this.gdprPrivacyPolicyUrl, configuration.gdprPrivacyPolicyUrl)
                        && Objects.equals(this.dialogLoadConfiguration, configuration.dialogLoadConfiguration)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns 0 to report no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a fixed sequence that createFromParcel reads back in the same order: strings
     * directly, and before each nullable Integer or nested object an int flag of 1 if present or 0
     * if null. Reordering here without the same change there makes later reads pick up the wrong
     * values. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, so strings need no presence flag.
        parcel.writeString(this.appName);
        // A backgroundResource of 5 writes the ints 1 then 5; null writes only 0, and the reader
        // then skips the value.
        if (this.backgroundResource != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.backgroundResource);
        } else {
            parcel.writeInt(0);
        }

        // Each nested object writes its own fields inline right after its flag, with flags 0
        // instead of the caller's flags.
        Parcelable parcelable = this.mainLoginView;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcelable = this.phoneNumberView;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcelable = this.phoneCodeView;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcelable = this.editTextConfiguration;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // The two URL strings sit between the edit-text and dialog entries, matching the reader's
        // argument order.
        parcel.writeString(this.gdprTermOfServiceUrl);
        parcel.writeString(this.gdprPrivacyPolicyUrl);
        parcelable = this.dialogLoadConfiguration;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class LoginConfigurationCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            LoginConfiguration configuration;
            // Java evaluates constructor arguments left to right, so the reads run in write order;
            // each flag read decides whether the following value or nested object is read at all,
            // keeping the position in step with the writer.
            configuration = new LoginConfiguration(
                    parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? (MainLoginViewConfiguration) MainLoginViewConfiguration.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? (PhoneNumberViewConfiguration) PhoneNumberViewConfiguration.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? (PhoneCodeViewConfiguration) PhoneCodeViewConfiguration.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? (EditTextConfiguration) EditTextConfiguration.CREATOR.createFromParcel(parcel) : null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0 ? (DialogLoadConfiguration) DialogLoadConfiguration.CREATOR.createFromParcel(parcel) : null
            );
            return configuration;
        }

        @Override
        public final Object[] newArray(int size) {
            return new LoginConfiguration[size];
        }
    }
}
