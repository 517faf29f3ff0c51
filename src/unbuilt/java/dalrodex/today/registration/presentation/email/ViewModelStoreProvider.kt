package dalrodex.today.registration.presentation.email

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import common.LazyValue

class ViewModelStoreProvider(
    private val lazyOwner: LazyValue<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading value resolves the owner only on first invoke, so construction never touches the
     * owner.
     */
    override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
