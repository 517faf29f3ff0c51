package dalrodex.today.favoritelocations.presentation.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The lazy owner is read on each call; the store comes from whatever owner that
     * returns.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
