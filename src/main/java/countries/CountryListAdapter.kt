/*
 * Turns two country groups into one flat row list and shows it in a RecyclerView. Each group gets
 * a header row in front of it. getItemViewType sorts each row into header or country, and
 * onCreateViewHolder inflates the matching layout for that type. onBindViewHolder then casts the
 * holder to that same kind. Tapping a country row passes its CountryItem to the listener given at
 * construction.
 */
package countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextFrameBinding
import app.binding.TextPairFrameBinding
import dalrodex.today.AppResourceIds

class CountryListAdapter(
    private val listener: (CountryItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<AdapterRow>()

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_COUNTRY = 1
    }

    /**
     * Rebuilds from scratch on every call, and a group that is empty gets no header. For example,
     * two ours and zero other give three rows: one header and two countries. notifyDataSetChanged
     * redraws every row because no diff is computed.
     */
    fun updateCountries(ours: List<CountryItem>, other: List<CountryItem>) {
        items.clear()
        if (ours.isNotEmpty()) {
            items.add(HeaderItem(AppResourceIds.ourCountriesTitle))
            items.addAll(ours)
        }
        if (other.isNotEmpty()) {
            items.add(HeaderItem(AppResourceIds.otherCountriesTitle))
            items.addAll(other)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any row that is not a HeaderItem is treated as a country.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is HeaderItem) TYPE_HEADER else TYPE_COUNTRY

    /**
     * The casts hold because each holder was created by onCreateViewHolder from the view type of
     * the same row kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is HeaderItem) {
            (holder as HeaderViewHolder).bindHeader(item)
        }
        if (item is CountryItem) {
            (holder as CountryViewHolder).bind(listener, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_HEADER gets the two-text country layout.
        return if (viewType == TYPE_HEADER) {
            val binding = SingleTextFrameBinding.inflate(layoutInflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = TextPairFrameBinding.inflate(layoutInflater, parent, false)
            CountryViewHolder(binding)
        }
    }

    private class CountryViewHolder(
        private val binding: TextPairFrameBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: CountryItem? = null

        fun bind(listener: (CountryItem) -> Unit, countryItem: CountryItem) = with(binding) {
            this@CountryViewHolder.item = countryItem
            // The name goes to secondText and the phone code to firstText.
            secondText.setText(countryItem.name)
            firstText.setText(countryItem.phoneCode)
            // The click listener is set again on every bind, so a recycled view reports the
            // country it currently shows.
            itemView.setOnClickListener { listener(countryItem) }
        }
    }

    private class HeaderViewHolder(
        private val binding: SingleTextFrameBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(headerItem: HeaderItem) = with(binding) {
            // The Int goes straight to setText, so it is expected to be a string resource id.
            text.setText(headerItem.resourceCountryName)
        }
    }
}
