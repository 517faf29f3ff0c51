/*
 * Shows FinesPenaltyListUiItem rows as title and value text pairs; callers push a whole new list
 * through setItems, which replaces the held list and redraws everything.
 */
package fines.penalty.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.TodayItemTextBinding

internal class PenaltyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<FinesPenaltyListUiItem> = listOf()

    fun setItems(newItems: List<FinesPenaltyListUiItem>) {
        items = newItems
        // notifyDataSetChanged rebinds every row, with no per-item diff or change animation.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder creates only ItemViewHolder, whatever
        // the viewType.
        val itemView = holder as ItemViewHolder
        val penalty = items[position]
        itemView.bind(penalty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TodayItemTextBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    private class ItemViewHolder(
        private val binding: TodayItemTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FinesPenaltyListUiItem) {
            with(binding.primaryText) {
                // Style is applied before the text, and the same style goes on both the title and
                // the value.
                setTextAppearance(item.style)
                text = if (item.titleV1 != null)
                    context.getString(item.titleV1)
                else item.title
            }
            with(binding.secondaryText) {
                setTextAppearance(item.style)
                text = item.value
            }
        }
    }
}
