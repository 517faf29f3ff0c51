/*
 * Adapts an owner-producing lambda into a class, calling it again on every invoke without caching.
 */
package dalrodex.today.registration.presentation.email

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
