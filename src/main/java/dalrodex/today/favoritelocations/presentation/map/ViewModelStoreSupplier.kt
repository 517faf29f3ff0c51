package dalrodex.today.favoritelocations.presentation.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The owner is resolved through x0_2.a on each call; the store comes from whatever owner that
     * returns.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
