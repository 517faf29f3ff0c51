/*
 * Supplies a ViewModelProvider.Factory: the lazy owner's default factory when the owner has one,
 * otherwise the fragment's own default factory.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Because lazyValue is a Lazy, the owner is resolved on the first call, not at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (lazyValue.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
