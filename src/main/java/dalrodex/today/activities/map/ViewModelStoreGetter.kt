/*
 * Returns the ViewModelStore of the lazily resolved owner and creates that owner on the first
 * call.
 */
package dalrodex.today.activities.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = lazy.value.viewModelStore
}
