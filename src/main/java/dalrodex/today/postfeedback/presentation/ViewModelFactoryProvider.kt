/*
 * Chooses the ViewModelProvider.Factory by resolving the lazy store owner on each call and
 * preferring that owner's default factory over the fragment's.
 */
package dalrodex.today.postfeedback.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Owners that lack HasDefaultViewModelProviderFactory, or that give null, get the
        // fragment's default factory.
        return when (val owner = lazyValue.value) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory

            else ->
                fragment.defaultViewModelProviderFactory
        }
    }
}
