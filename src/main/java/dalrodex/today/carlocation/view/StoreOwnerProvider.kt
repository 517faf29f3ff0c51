/*
 * Adapts an untyped provider into a ViewModelStoreOwner supplier by casting its result on each
 * call; a result of another type throws ClassCastException.
 */
package dalrodex.today.carlocation.view

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
