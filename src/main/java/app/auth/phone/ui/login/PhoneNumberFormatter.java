package app.auth.phone.ui.login;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.locale.PhoneCountry;

/**
 * Turns the number typed for a country into the E.164 number that sign-in sends.
 */
public final class PhoneNumberFormatter {
    /**
     * One shared instance; the class holds no state, so callers need not create their own, and the
     * private constructor keeps it that way.
     */
    public static final PhoneNumberFormatter Instance = new PhoneNumberFormatter();

    private PhoneNumberFormatter() {
    }

    /**
     * A number libphonenumber cannot parse keeps its digits behind the country's dial code, for
     * sign-in to reject.
     */
    public String formatNumber(String number, PhoneCountry country) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            // The locale's country code is only the default region: a number typed with a leading
            // "+" is parsed by its own code and the chosen country is ignored.
            return util.format(util.parse(number, country.getLocale().getCountry()), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            // Every non-digit is stripped, so dial code 33 and "06-12 34" give "+33061234".
            return "+" + country.getDialCode() + number.replaceAll("\\D", "");
        }
    }
}
