/*
 * Models a country for phone entry as a locale paired with an international dial code, which can
 * be sorted by localized country name and passed between Android components as a Parcelable.
 * Sorting goes through a collator built for the default locale at construction, while equality and
 * hashing use the locale and dial code together. toString joins a flag from the companion, the
 * dial code with a plus sign, and the display name. The parcel carries only the locale and dial
 * code, so the collator is rebuilt when an instance is unparceled.
 */
package app.locale;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.Collator;
import java.util.Locale;

public final class PhoneCountry implements Parcelable, Comparable<PhoneCountry> {
    public static final Companion companion = new Companion(null);
    /**
     * Built per instance from the default locale at construction and never parceled, so an
     * unparceled instance gets whatever default locale is current at that moment.
     */
    private final Collator collator;
    private int dialCode;
    public static final Creator CREATOR = new PhoneCountryCreator();
    private Locale locale;

    public PhoneCountry(Locale locale, int dialCode) {
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        this.locale = locale;
        this.dialCode = dialCode;
        Collator instance = Collator.getInstance(Locale.getDefault());
        Intrinsics.checkExpressionValueIsNotNull(instance, "Collator.getInstance(Locale.getDefault())");
        this.collator = instance;
    }

    public final int getDialCode() {
        return this.dialCode;
    }

    @Override
    public int compareTo(PhoneCountry phoneCountry) {
        Intrinsics.checkParameterIsNotNull(phoneCountry, "other");
        // Orders by display country name only, using this instance's collator, so two instances
        // with the same display name but different dial codes compare as 0.
        return this.collator.compare(this.locale.getDisplayCountry(), phoneCountry.locale.getDisplayCountry());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so a subclass is never equal; dial code and locale must
        // both match, which keeps equals in step with hashCode.
        return (o == null || !Intrinsics.areEqual(PhoneCountry.class, o.getClass())) ? false : this.dialCode == ((PhoneCountry) o).dialCode && Intrinsics.areEqual(this.locale, ((PhoneCountry) o).locale);
    }

    public final Locale getLocale() {
        return this.locale;
    }

    /** The country's name in the device's language. */
    public static String countryName(Locale locale) {
        return locale.getDisplayCountry();
    }

    @Override
    public int hashCode() {
        return (this.locale.hashCode() * 31) + this.dialCode;
    }

    @Override
    public String toString() {
        return companion.toFlagEmoji(this.locale) + " +" + this.dialCode + " " + this.locale.getDisplayCountry();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Locale goes first as a Serializable, then the dial code; createFromParcel reads them
        // back in that same order.
        parcel.writeSerializable(this.locale);
        parcel.writeInt(this.dialCode);
    }

    public static final class PhoneCountryCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new PhoneCountry((Locale) in.readSerializable(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhoneCountry[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Turns the two letters of the country code into their regional indicator symbols.
        public final String toFlagEmoji(Locale locale) {
            Intrinsics.checkParameterIsNotNull(locale, "locale");
            String country = locale.getCountry();
            Intrinsics.checkExpressionValueIsNotNull(country, "locale.country");
            // Shifts 'A' (65) onto the regional indicator for A (127462); for "US", 'U' is 85 and
            // becomes 127482, 'S' becomes 127480. The country code needs at least two characters
            // or codePointAt throws, and lowercase letters or digits land outside the indicator
            // range.
            int firstLetter = Character.codePointAt(country, 0) - 65 + 127462;
            int secondLetter = Character.codePointAt(country, 1) - 65 + 127462;
            char[] firstChars = Character.toChars(firstLetter);
            Intrinsics.checkExpressionValueIsNotNull(firstChars, "Character.toChars(firstLetter)");
            String first = new String(firstChars);
            char[] secondChars = Character.toChars(secondLetter);
            Intrinsics.checkExpressionValueIsNotNull(secondChars, "Character.toChars(secondLetter)");
            return first + new String(secondChars);
        }
    }
}
