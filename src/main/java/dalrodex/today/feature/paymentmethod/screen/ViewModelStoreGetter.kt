/*
 * Returns the owner's ViewModelStore, reading the lazy owner only when invoked rather than at
 * construction.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
