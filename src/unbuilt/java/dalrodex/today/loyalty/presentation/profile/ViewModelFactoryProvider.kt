package dalrodex.today.loyalty.presentation.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import yk.m_2

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyOwner: m_2<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Prefers the owner's default factory and falls back to the fragment's when the owner has
     * none.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val lifecycleOwner = x0_2.a(lazyOwner) as? HasDefaultViewModelProviderFactory
        return lifecycleOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
