/*
 * Picks the view model factory. It uses the owner's default factory when the owner provides one,
 * otherwise the fragment's own default factory.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazyOwner.value resolves the owner on first use, not when the provider is built.
        val lifecycleOwner = lazyOwner.value as? HasDefaultViewModelProviderFactory
        return lifecycleOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
