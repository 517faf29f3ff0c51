/*
 * Returns the view model store of the lazily held owner, resolving that owner on the first call.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
