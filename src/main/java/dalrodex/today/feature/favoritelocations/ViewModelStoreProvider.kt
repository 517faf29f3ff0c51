/*
 * Returns the view model store of the lazily created owner.
 */
package dalrodex.today.feature.favoritelocations

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<*>) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        // The owner must be a ViewModelStoreOwner, or the cast throws.
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
