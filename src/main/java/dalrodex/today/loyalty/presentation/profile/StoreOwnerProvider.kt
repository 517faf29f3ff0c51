/*
 * Calls the wrapped producer on every invoke and caches nothing, so each call may return a
 * different owner.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val storeOwner: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = storeOwner.invoke()
}
