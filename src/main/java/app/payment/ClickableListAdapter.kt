/*
 * Base list adapter that binds each item into its view holder and passes clicks on the item view
 * to an optional handler; with a null handler, clicks do nothing.
 */
package app.payment

import android.view.View
import androidx.recyclerview.widget.ListAdapter

/**
 * Адаптер для списка с возможностью кликать по его элементам
 *
 * @property clickHandler лямбда, вызываемая при клике на элемент.
 */
abstract class ClickableListAdapter<T : Any, VH : ViewBindingHolder>(
    protected val clickHandler: ((T) -> Unit)?,
    diffCallback: BaseDiffCallback<T>
) :
    ListAdapter<T, VH>(diffCallback) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindItem(position)
    }

    fun VH.bindItem(position: Int) {
        val item = getItem(position)
        bind(item)
        // Captures the item fetched at bind time, so a click reports that item rather than looking
        // up the position again.
        itemView.setOnClickListener {
            onItemClick(
                this@ClickableListAdapter,
                item,
                it
            )
        }
    }

    companion object {

        fun <T : Any> onItemClick(adapter: ClickableListAdapter<T, *>, item: T, v: View) {
            adapter.clickHandler?.invoke(item)
        }
    }
}
