/*
 * Picks the view model factory: the owner's default if it has one, otherwise the fragment's.
 */
package dalrodex.today.feature.favoritelocations

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<*>) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value forces the lazy owner to be created.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (fragment.defaultViewModelProviderFactory)
    }
}
