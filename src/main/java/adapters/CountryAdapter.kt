/*
 * Holds a replaceable list of countries and binds each one to a row that shows its name. A divider
 * is shown only under the row at index priorityCount minus 1, and a tap on a row hands its country
 * to the callback given at construction. Both setters replace state and redraw every row, so they
 * can be called in either order.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.country.Country
import dalrodex.today.R

/**
 * The registration's country list: one row a country, a line under the last of the priority
 * countries that lead the list (none when the count is -1 or 0).
 */
class CountryAdapter(
    private val onCountryClick: (Country) -> Unit,
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    private val countries = mutableListOf<Country>()
    private var priorityCount = -1

    fun setCountries(list: List<Country>) {
        countries.clear()
        countries.addAll(list)
        notifyDataSetChanged()
    }

    fun setPriorityCount(count: Int) {
        priorityCount = count
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false),
    )

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.name.text = country.name
        // The divider goes under the last priority country. For example, with priorityCount 3 it
        // shows only under position 2, the third country, and every other row hides it with GONE.
        holder.divider.visibility = if (position == priorityCount - 1) View.VISIBLE else View.GONE
        // The listener captures this binding's country and is set again on every bind, so a
        // recycled holder never reports the country it showed before.
        holder.itemView.setOnClickListener { onCountryClick(country) }
    }

    override fun getItemCount(): Int = countries.size

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewCompat.requireViewById(view, R.id.countryName)
        val divider: View = ViewCompat.requireViewById(view, R.id.priorityDivider)
    }
}
