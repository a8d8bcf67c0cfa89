package app.auth.ui.util.country

import android.content.Context
import android.telephony.TelephonyManager
import app.locale.PhoneCountry
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries a phone number can be from, with their dial codes (from libphonenumber).
 */
object CountryConfig {
    /**
     * The EU group has 27 codes; isGroup and expandGroup look only in this map, so any other code
     * is not a group.
     */
    private val GROUPS = mapOf(
        "EU" to listOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
        )
    )

    /**
     * Built on first use and sorted by ISO code; associateWith keeps insertion order, so iterating
     * the map lists countries alphabetically.
     */
    private val dialCodes: Map<String, Int> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedRegions.sorted().associateWith { util.getCountryCodeForRegion(it) }
    }

    /** ISO country code to dial code, for every region libphonenumber knows. */
    fun dialCodes(): Map<String, Int> = dialCodes

    fun isGroup(code: String): Boolean = GROUPS.containsKey(code)

    fun expandGroup(code: String): List<String>? = GROUPS[code]

    /** The country of the SIM or network, else of the device's locale, else the United States. */
    fun defaultCountry(context: Context): PhoneCountry {
        // Without a telephony service this is null, and only the locale's country is tried.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val candidates = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        val dialCodes = dialCodes()
        // TelephonyManager reports ISO codes in lowercase, so each candidate is uppercased before
        // lookup. A null or empty code, or one libphonenumber lacks, moves on to the next
        // candidate.
        val country = candidates.map { it?.uppercase(Locale.US) }.firstOrNull { it != null && dialCodes.containsKey(it) } ?: "US"
        return PhoneCountry(Locale("", country), dialCodes.getValue(country))
    }
}
