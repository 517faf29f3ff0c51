package dalrodex.today.feature.promocode

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore lazily, so the owner is resolved only when the store is first
 * requested.
 */
internal class ViewModelStoreGetter(private val lazyValue: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Resolves the store owner held by the lazy value
        val owner = lazyValue.value
        return owner.viewModelStore
    }
}
