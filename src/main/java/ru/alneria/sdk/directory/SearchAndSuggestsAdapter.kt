/*
 * Shows search results and suggestions in a RecyclerView, giving each row a left-to-right or
 * right-to-left layout. getItemViewType checks the item's title and subtitle with
 * getContainsArabic and returns a ViewType ordinal. onCreateViewHolder maps that ordinal back to
 * the matching binding and holder, and the holder forces its layout direction. onBindViewHolder
 * fills the text views shared through the sealed ViewHolder and sends taps to every registered
 * callback, picking the callback method by item subtype.
 */
package ru.alneria.sdk.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemLtrBinding
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemRtlBinding

public class SearchAndSuggestsAdapter: ListAdapter<SearchOrSuggestUiItem, SearchAndSuggestsAdapter.ViewHolder>(
    SearchAndSuggestsDiffUtilCallback()
) {
    /**
     * The adapter only appends to this list, so each tap reaches all callbacks in the order they
     * were added, and a callback added twice fires twice.
     */
    private val adapterItemCallback: MutableList<AdapterItemCallback> = mutableListOf()

    public fun addAdapterItemCallback(callback: AdapterItemCallback) {
        adapterItemCallback.add(callback)
    }

    // Выбор макета с направлением текста справа налево, если в тексте есть арабские символы
    override fun getItemViewType(position: Int): Int {
        val textForCheckLayoutDirection = currentList[position]
        // One Arabic character in either field is enough to pick RTL, so a Latin title with an
        // Arabic subtitle still gets the RTL layout.
        val containsArabic = getContainsArabic(textForCheckLayoutDirection.title.toString()) ||
                getContainsArabic(textForCheckLayoutDirection.subtitle.toString())

        return if (containsArabic) {
            // Both this method and onCreateViewHolder use the enum ordinal, so the two stay in
            // step even if the constants are reordered.
            ViewType.VIEW_TYPE_RTL.ordinal
        } else {
            ViewType.VIEW_TYPE_LTR.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]

        holder.titleTextView.text = item.title
        holder.addressTextView.text = item.subtitle

        // Holders are recycled, so both branches set visibility explicitly. Otherwise a reused row
        // would keep the previous item's distance state. GONE also collapses the space the view
        // takes.
        if (item.distance == null) {
            holder.distanceTextView.visibility = View.GONE
        } else {
            holder.distanceTextView.text = holder.distanceTextView.context.resources.getString(R.string.dgis_formatted_km, item.distance)
            holder.distanceTextView.visibility = View.VISIBLE
        }

        // Each bind replaces the listener left from the holder's previous item, so a tap always
        // reports the item currently bound to that row.
        when (item) {
            is SearchOrSuggestUiItem.SuggestUiItem -> {
                holder.rootView.setOnClickListener {
                    adapterItemCallback.forEach {
                        it.suggestItemTappedCallback(item)
                    }
                }
            }
            is SearchOrSuggestUiItem.SearchUiItem -> {
                holder.rootView.setOnClickListener {
                    adapterItemCallback.forEach {
                        it.searchItemTappedCallback(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the two ordinals throws IllegalStateException through error().
        return when (viewType) {
            ViewType.VIEW_TYPE_RTL.ordinal -> {
                val binding = DgisSuggestOrSearchItemRtlBinding.inflate(inflater, parent, false)
                RtlViewHolder(binding)
            }

            ViewType.VIEW_TYPE_LTR.ordinal -> {
                val binding = DgisSuggestOrSearchItemLtrBinding.inflate(inflater, parent, false)
                LtrViewHolder(binding)
            }
            else -> error("Unknown view type: $viewType")
        }
    }

    /**
     * The sealed base lets onBindViewHolder fill either layout through the same four views without
     * knowing which binding it holds.
     */
    public sealed class ViewHolder(view: View):
        RecyclerView.ViewHolder(view) {
        abstract val rootView: View
        abstract val titleTextView: TextView
        abstract val addressTextView: TextView
        abstract val distanceTextView: TextView
    }

    public class LtrViewHolder(binding: DgisSuggestOrSearchItemLtrBinding): ViewHolder(binding.root) {
        override val rootView: View = binding.root

        override val titleTextView: TextView = binding.itemTitleView
        override val addressTextView: TextView = binding.itemAddressView
        override val distanceTextView: TextView = binding.itemDistanceView

        /**
         * The cast requires the inflated layout's root to be a ConstraintLayout, or creating the
         * holder throws ClassCastException. The direction is set here whatever the device locale
         * is.
         */
        init {
            val constraintLayout = rootView as ConstraintLayout
            constraintLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    public class RtlViewHolder(binding: DgisSuggestOrSearchItemRtlBinding): ViewHolder(binding.root) {
        override val rootView: View = binding.root

        override val titleTextView: TextView = binding.itemTitleView
        override val addressTextView: TextView = binding.itemAddressView
        override val distanceTextView: TextView = binding.itemDistanceView

        /**
         * This mirrors the LTR holder but forces right-to-left, so rows with Arabic text lay out
         * mirrored in any locale.
         */
        init {
            val constraintLayout = rootView as ConstraintLayout
            constraintLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    /**
     * Items count as the same only when they are equal. Because contents are always reported
     * unchanged, an item that compares equal is never rebound during a diff.
     */
    public class SearchAndSuggestsDiffUtilCallback:
        DiffUtil.ItemCallback<SearchOrSuggestUiItem>() {
        override fun areItemsTheSame(
            oldItem: SearchOrSuggestUiItem,
            newItem: SearchOrSuggestUiItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SearchOrSuggestUiItem,
            newItem: SearchOrSuggestUiItem
        ): Boolean = true
    }

    public enum class ViewType {
        VIEW_TYPE_RTL,
        VIEW_TYPE_LTR
    }
}
