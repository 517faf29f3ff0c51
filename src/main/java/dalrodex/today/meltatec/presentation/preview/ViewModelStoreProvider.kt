/*
 * Returns the view model store of the lazily resolved owner; the first call resolves that owner.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazyValue: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazyValue.value.viewModelStore
}
