package dalrodex.today.penalty.presentation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Resolves the lazily created owner and hands out its view model store.
class ViewModelStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Resolving the owner lazily here keeps it from being created before the view model is first
     * requested.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
