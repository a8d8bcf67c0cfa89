package io.voodoo.gpauthentication.presentation.login.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locale.PhoneCountry

/**
 * The rows of the country dialog: flag, dial code and name; a tap reports the country.
 */
class CountryAdapter(private val onCountryClicked: (PhoneCountry) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list passed to setItems is kept as given, not copied.
     */
    private var items: List<PhoneCountry> = emptyList()

    fun setItems(countries: List<PhoneCountry>) {
        items = countries
        // Every row is rebound; there is no diffing, so a large list redraws in full.
        notifyDataSetChanged()
    }

    /** The row of the country, or 0 when it is not listed. */
    fun positionOf(country: PhoneCountry?): Int = items.indexOf(country).coerceAtLeast(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val country = items[position]
        (holder.itemView as TextView).apply {
            text = country.toString()
            // The listener is set again on every bind so a recycled row reports the country it now
            // shows.
            setOnClickListener { onCountryClicked(country) }
        }
    }

    override fun getItemCount(): Int = items.size
}
