/*
 * Turns an untyped provider into a store owner supplier, and the hard cast throws on null or
 * non-owner results.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(private val provider: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
