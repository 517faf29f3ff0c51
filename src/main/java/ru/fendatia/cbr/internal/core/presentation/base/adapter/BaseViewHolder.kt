package ru.fendatia.cbr.internal.core.presentation.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the SDK's lists; [bind] shows one item of a list of [itemCount]. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, itemCount: Int)
}
