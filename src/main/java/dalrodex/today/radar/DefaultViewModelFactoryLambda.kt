/*
 * Supplies the factory for a fragment's view models: each call resolves the lazy owner and uses
 * its default factory if it has one, else the fragment's.
 */
package dalrodex.today.radar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryLambda(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on each call, not at construction.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }

}
