/*
 * Chooses the factory for a view model: the lazy owner's default factory if it has one, else the
 * fragment's own default factory.
 */
package dalrodex.today.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value here creates the owner on the first call.
        return (if (lazy.value is HasDefaultViewModelProviderFactory)
            (lazy.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        else
            null)
            ?: fragment.defaultViewModelProviderFactory
    }
}
