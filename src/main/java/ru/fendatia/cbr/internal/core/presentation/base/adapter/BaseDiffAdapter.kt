package ru.fendatia.cbr.internal.core.presentation.base.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter that moves to a new list by the changes that [createDiffCallback] finds. */
abstract class BaseDiffAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()

    /** Null when [position] is outside the list. */
    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<T>) {
        val diff = DiffUtil.calculateDiff(createDiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    abstract fun createDiffCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback
}
