/*
 * Shows the chosen phone country as text such as a country name followed by "+33", and opens a
 * dialog of countries when clicked. updateCountries has to run first: it builds the filtered and
 * sorted list from CountryConfig, hands it to the dialog and picks the starting country. A pick in
 * the dialog comes back through the constructor lambda into applySelectedCountry, which updates
 * both the text and selectedCountry. The include and exclude sets are shared by buildCountryList
 * and isCountryAllowed, and selectedCountry survives recreation through the saved-state Bundle.
 */
package io.voodoo.gpauthentication.presentation.login.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ui.R
import app.auth.ui.util.country.CountryConfig
import app.locale.PhoneCountry
import app.ui.findViewByName
import app.ui.getResourceId
import java.util.Locale

/**
 * An edit text which shows the selected country code and opens a dialog
 * for picking a country when clicked.
 */
class CountryListSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatEditText(context, attrs, defStyle), View.OnClickListener {
    private var selectedCountry: PhoneCountry? = null
    /**
     * Positional format with the country name first and the dial code second, so dial code 33
     * renders as the name followed by " +33".
     */
    private val countryFormat = "%1\$s +%2\$d"
    /**
     * Runs when a row in the dialog is tapped. It applies the pick and shows the keyboard again,
     * which onClick hid when the dialog opened.
     */
    private val countryDialog: CountryDialog = CountryDialog(context) { countryInfo ->
        applySelectedCountry(countryInfo.dialCode, countryInfo.locale)
        showKeyboard(context, this@CountryListSpinner)
    }
    /**
     * Holds the caller's listener, because this view registers itself as its own click listener.
     * setOnClickListener is overridden to store the caller's listener here, so a caller cannot
     * replace the dialog-opening behaviour.
     */
    private var externalClickListener: OnClickListener? = null
    /**
     * An empty included set means no inclusion limit in isCountryAllowed. The excluded set always
     * removes codes.
     */
    private var includedCountries: MutableSet<String> = HashSet()
    private var excludedCountries: MutableSet<String> = HashSet()

    init {
        // Calls super because this class's own setOnClickListener override only stores an external
        // listener.
        super.setOnClickListener(this)
    }

    /**
     * Provides the current country selected in the spinner.
     *
     * @return the phone country info
     */
    fun getSelectedCountryInfo(): PhoneCountry? {
        return selectedCountry
    }

    /**
     * Sets the countries which can be picked in the spinner.
     *
     * @param countries List of countries we want to show on a spinner.
     * @param excluded List of countries we want to hide from the spinner.
     */
    fun updateCountries(countries: List<String>? = null, excluded: List<String>? = null) {
        // buildCountryList must run before setDefaultCountryForSpinner, because it refreshes the
        // filter sets that isCountryAllowed reads.
        val countriesInfo = buildCountryList(countries, excluded)

        setCountriesToDisplay(countriesInfo)
        setDefaultCountryForSpinner(countriesInfo)
    }

    private fun applySelectedCountry(dialCode: Int, locale: Locale) {
        // Uses the device default locale to format, so the digits of the dial code follow that
        // locale.
        val countryStr = String.format(countryFormat, PhoneCountry.countryName(locale), dialCode)
        this.setText(countryStr)
        selectedCountry = PhoneCountry(locale, dialCode)
    }

    private fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun dispatchClick(view: View) {
        externalClickListener?.onClick(view)
    }

    private fun showKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }

    private fun updateFilters(included: List<String>?, excluded: List<String>?) {
        // A null argument keeps the earlier set, so calling updateCountries() with no arguments
        // reuses the previous filters. An empty list resets the set to empty.
        included?.let {
            includedCountries = resolveCountryCodes(it)
        }
        excluded?.let {
            excludedCountries = resolveCountryCodes(it)
        }
    }

    private fun buildCountryList(countries: List<String>?, excluded: List<String>?): List<PhoneCountry> {
        updateFilters(countries, excluded)

        val allCountries = CountryConfig.dialCodes()
        // When there are no filters at all, every known code is treated as included.
        if (includedCountries.isEmpty() && excludedCountries.isEmpty()) {
            includedCountries = HashSet(allCountries.keys)
        }

        val countriesInfo: MutableList<PhoneCountry> = ArrayList()
        val indexedCountries: MutableSet<String> = HashSet()

        // indexedCountries holds the codes to skip. When exclusions exist, only they are skipped
        // and the included set is not consulted. Otherwise everything outside the included set is
        // skipped: with included {US, FR}, every key except US and FR is skipped.
        when {
            excludedCountries.isNotEmpty() -> {
                indexedCountries.addAll(excludedCountries)
            }
            else -> {
                indexedCountries.addAll(allCountries.keys)
                indexedCountries.removeAll(includedCountries)
            }
        }

        allCountries.keys.forEach { countryCode ->
            if (!indexedCountries.contains(countryCode)) {
                allCountries[countryCode]?.let {
                    // Builds a locale with an empty language and only the region code, paired with
                    // that code's dial code.
                    countriesInfo += PhoneCountry(Locale("", countryCode), it)
                }
            }
        }

        // Sorts with PhoneCountry's own ordering, so the dialog and the first-country fallback see
        // the same order.
        countriesInfo.sort()

        return countriesInfo
    }

    private fun resolveCountryCodes(codes: List<String>): MutableSet<String> {
        // Country groups are expanded to the codes they contain
        val countryCodes: MutableSet<String> = HashSet()
        codes.forEach { code ->
            if (CountryConfig.isGroup(code)) {
                // A group that expands to null adds nothing.
                CountryConfig.expandGroup(code)?.let { countryCodes.addAll(it) }
            } else {
                countryCodes += code
            }
        }
        return countryCodes
    }

    private fun setCountriesToDisplay(countries: List<PhoneCountry>) {
        countryDialog.setCountries(countries)
    }

    private fun setDefaultCountryForSpinner(countriesInfo: List<PhoneCountry>) {
        // The default comes from CountryConfig for this context and is used only if it passes the
        // current filters.
        val default = CountryConfig.defaultCountry(context)
        val defaultCountry = default.locale.country

        if (isCountryAllowed(defaultCountry)) {
            // The default country is used only when it is among the allowed countries
            applySelectedCountry(default.dialCode, default.locale)
        } else {
            // Use the first one on the list of allowed countries
            countriesInfo.iterator().let { iterator ->
                if (iterator.hasNext()) {
                    val firstCountry = iterator.next()
                    applySelectedCountry(firstCountry.dialCode, firstCountry.locale)
                }
            }
        }
    }

    fun isCountryAllowed(iso: String): Boolean {
        // The code is upper-cased before lookup, so "fr" is checked as "FR".
        val isoUpper = iso.uppercase(Locale.getDefault())
        // Included-or-unrestricted first, then exclusion can still veto. For example, with
        // included empty and excluded {FR}, "DE" is allowed and "FR" is not.
        var isCountryAllowed = includedCountries.isEmpty() || includedCountries.contains(isoUpper)
        if (excludedCountries.isNotEmpty()) {
            isCountryAllowed = isCountryAllowed && !excludedCountries.contains(isoUpper)
        }

        return isCountryAllowed
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        externalClickListener = onClickListener
    }

    override fun onClick(view: View) {
        // The current selection is passed so the list can scroll to it. The keyboard is hidden
        // while the dialog is up, and the external listener is notified last.
        countryDialog.showDialog(selectedCountry)
        hideKeyboard(context, this)
        dispatchClick(view)
    }

    override fun onDetachedFromWindow() {
        // Closes an open dialog so it does not outlive the window this view was attached to.
        super.onDetachedFromWindow()
        if (countryDialog.isShowing) {
            countryDialog.dismiss()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not a Bundle was not produced by onSaveInstanceState here, so it goes
        // straight to the parent.
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }

        val bundle = state
        // Unwraps the parent's state saved under PARCELABLE_KEY and restores it after reading the
        // selection.
        val superState = bundle.getParcelable<Parcelable>(PARCELABLE_KEY)
        selectedCountry = bundle.getParcelable(KEY_COUNTRY_SELECTED)
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the parent state and the current selection together in one Bundle, under the two
        // companion keys.
        val superState = super.onSaveInstanceState()
        val parcelableInstance = Bundle()
        parcelableInstance.putParcelable(PARCELABLE_KEY, superState)
        parcelableInstance.putParcelable(KEY_COUNTRY_SELECTED, selectedCountry)
        return parcelableInstance
    }

    /**
     * Dialog for selecting a country from the list of [PhoneCountry]s
     */
    internal class CountryDialog(
        private val context: Context,
        val callback: (PhoneCountry) -> Unit,
    ) {
        /**
         * A fresh AlertDialog is built on every showDialog call, and dismiss clears it. isShowing
         * is false whenever it is null.
         */
        private var dialog: AlertDialog? = null
        /**
         * Stays null until setCountries runs. While null, the adapter and the search get no items.
         */
        private var countries: List<PhoneCountry>? = null

        /**
         * Returns whether the dialog is showing.
         */
        val isShowing: Boolean
            get() = dialog?.isShowing ?: false

        fun setCountries(countries: List<PhoneCountry>) {
            this.countries = countries
        }

        /**
         * Shows the dialog for selecting a country.
         *
         * @param defaultCountry the currently selected country
         */
        fun showDialog(defaultCountry: PhoneCountry?) {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)

            // A layout found by this name is preferred. A null id falls back to the bundled
            // layout.
            val contentId = getResourceId(context, "gp__dialog_country_code")

            // The layout is resolved by name, falling back to the bundled one
            val view: View =
                inflater.inflate(contentId ?: R.layout.gp__dialog_country_code, null)

            builder.setView(view)
            dialog = builder.create()
            dialog?.setCanceledOnTouchOutside(true)
            val layoutManager = LinearLayoutManager(context)
            // A tapped row reports the country to the spinner and then closes the dialog.
            val adapter = CountryAdapter { countryInfo ->
                callback(countryInfo)
                dismiss()
            }


            countries?.let { adapter.setItems(it) }

            // The views of the dialog are looked up by resource name
            val recyclerViewResourceId = "gp__dialog_country_code_recycler_view"

            val recyclerView =
                findViewByName(view, recyclerViewResourceId).let { recyclerView ->
                    (recyclerView as RecyclerView?)?.also {
                        it.layoutManager = layoutManager
                        it.adapter = adapter
                        // Posted so the scroll happens after the RecyclerView has laid out its
                        // items. Offset 0 puts the selected country at the top.
                        it.post(ScrollToSelectedRunnable(layoutManager, adapter, defaultCountry))
                    }
                }

            val searchResourceId = "gp__dialog_country_code_search"
            (findViewByName(view, searchResourceId) as SearchView?)?.also {
                // Filtering happens only on submit. Clearing the field restores the full list in
                // onQueryTextChange.
                it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(newText: String?): Boolean {
                            if (!newText.isNullOrEmpty()) {
                                // Keeps a country if its dial code digits contain the query, or if
                                // its display name contains it ignoring case. For example, "33"
                                // matches dial code 33 and also 233.
                                val filteredInfo: MutableList<PhoneCountry>? = countries?.let { countriesInfo ->
                                    mutableListOf<PhoneCountry>().apply {
                                        countriesInfo.forEach { countryInfo ->
                                            if (countryInfo.dialCode.toString().contains(newText) ||
                                                countryInfo.locale.displayCountry
                                                    .lowercase(Locale.getDefault())
                                                    .contains(newText.lowercase(Locale.getDefault()))
                                            ) {
                                                add(countryInfo)
                                            }
                                        }
                                    }
                                }

                                filteredInfo?.let { adapter.setItems(it) }
                            } else {
                                countries?.let { adapter.setItems(it) }
                            }
                            // Returning false leaves the SearchView's own submit handling in
                            // place.
                            return false
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            // SearchView submits no empty query, so a cleared field shows all again here.
                            if (newText.isNullOrEmpty()) countries?.let { adapter.setItems(it) }
                            return false
                        }
                    })
            }

            val separatorId = "gp__dialog_country_code_separator"
            // The separator listener is attached only when both the separator and the recycler
            // view exist in the layout.
            findViewByName(view, separatorId)?.let {
                recyclerView?.addOnScrollListener(VisibilityScrollListener(layoutManager, it))
            }

            dialog?.show()
        }

        /**
         * Dismisses the dialog.
         */
        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }

        private class VisibilityScrollListener(
            private val manager: LinearLayoutManager,
            private val view: View,
        ) : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The separator is hidden while the first row is visible, that is when the list is
                // scrolled to the top, and shown once it scrolls past.
                val visibility = if (manager.findFirstVisibleItemPosition() == 0) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                view.visibility = visibility
            }
        }

        private class ScrollToSelectedRunnable(
            private val manager: LinearLayoutManager,
            private val adapter: CountryAdapter,
            private val country: PhoneCountry?,
        ) : Runnable {
            override fun run() {
                // Offset 0 aligns the row for the given country with the top of the list.
                manager.scrollToPositionWithOffset(adapter.positionOf(country), 0)
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState. They must match
         * for the state to round-trip.
         */
        private const val KEY_COUNTRY_SELECTED = "KEY_COUNTRY_INFO"

        private const val PARCELABLE_KEY = "KEY_SUPER_STATE"
    }
}
