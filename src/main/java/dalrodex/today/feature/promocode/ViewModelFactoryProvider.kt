/*
 * Chooses the ViewModelProvider.Factory for a view model, preferring the default factory of the
 * lazily resolved owner and falling back to the fragment's own default factory.
 */
package dalrodex.today.feature.promocode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val fragment: Fragment, private val lazyValue: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the store owner held by the lazy value
        val owner = lazyValue.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // If the owner yields a null factory, the fragment's default is used instead.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            // Owners without a default factory always get the fragment's factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
