/*
 * Chooses a ViewModelProvider.Factory: the owner's default if it has one, otherwise the fragment's
 * default factory.
 */
package dalrodex.today.activities.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value creates the owner on the first call.
        val owner = lazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // A null factory from the owner also falls back to the fragment.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
