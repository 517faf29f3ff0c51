package dalrodex.today.loyalty.presentation.profile

import androidx.fragment.app.x0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import yk.m_2

class ViewModelStoreProvider(
    private val lazyOwner: m_2<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * Reads the store from the lazily resolved owner, resolving it on first use.
     */
    override fun invoke(): ViewModelStore = x0_2.a(lazyOwner).viewModelStore
}
