/*
 * Picks the factory used to build a view model. It uses the owner's default factory when the owner
 * provides one, and otherwise the fallback fragment's default factory. The owner Lazy is resolved
 * only when invoke runs.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookup(
    private val fallbackFragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = owner.value
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fallbackFragment.defaultViewModelProviderFactory
    }
}
