package dalrodex.today.feature.promocode

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import core.LazyValue

/**
 * Picks the factory for view models whose store owner may differ from this fragment.
 */
internal class ViewModelFactoryProvider(private val fragment: Fragment, private val lazyValue: LazyValue) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the store owner held by the lazy value
        val owner = x0_2.a(lazyValue)
        return if (owner is HasDefaultViewModelProviderFactory) {
            // Falls back to the fragment's own factory when the owner reports none, so a factory
            // is always returned.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
