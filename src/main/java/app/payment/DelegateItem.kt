package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * One row kind of [MultiTypeAdapter]: it says which items it shows, gives each item's id, makes the row's binding
 * (inflater, parent, attach to parent) and binds an item to it.
 */
abstract class DelegateItem(@JvmField val bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding) {
    abstract fun isForItem(item: Any?): Boolean

    abstract fun itemId(item: Any?): Int

    abstract fun bind(binding: ViewBinding, item: Any?)
}
