/*
 * Calls the wrapped owner producer anew on every invoke, with no caching.
 */
package dalrodex.today.feature.favoritelocations

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: (() -> ViewModelStoreOwner)) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
