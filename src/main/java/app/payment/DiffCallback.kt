/*
 * Lets DiffUtil compare two AdaptersState snapshots of a RecyclerView list. Each position indexes
 * into the snapshot's data, and findAdapterIndex maps it to the delegate adapter that owns it.
 * Identity uses that delegate's itemId, and content uses the items' own equals.
 */
package app.payment

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(
    val oldSnapshot: AdaptersState,
    val newSnapshot: AdaptersState
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldDelegate = oldSnapshot.adapters[oldSnapshot.findAdapterIndex(oldPosition)]
        val oldItem = oldSnapshot.data[oldPosition]
        val newDelegate = newSnapshot.adapters[newSnapshot.findAdapterIndex(newPosition)]
        val newItem = newSnapshot.data[newPosition]
        return oldItem == newItem
    }

    /**
     * Each item's id comes from its own snapshot's delegate, so an item that moves between
     * delegates is still matched by id.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldDelegate = oldSnapshot.adapters[oldSnapshot.findAdapterIndex(oldPosition)]
        val oldItem = oldSnapshot.data[oldPosition]
        val newDelegate = newSnapshot.adapters[newSnapshot.findAdapterIndex(newPosition)]
        val newItem = newSnapshot.data[newPosition]
        return oldDelegate.itemId(oldItem) == newDelegate.itemId(newItem)
    }

    /**
     * The list sizes come from the data lists, because the positions passed in above index into
     * those lists.
     */
    override fun getNewListSize(): Int = newSnapshot.data.size

    override fun getOldListSize(): Int = oldSnapshot.data.size
}
