package dalrodex.today.registration.presentation.email

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazily resolves the default Factory:
 * - If owner is HasDefaultViewModelProviderFactory and provides a factory, use it.
 * - Otherwise fall back to the bound Fragment's defaultViewModelProviderFactory.
 */
class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is resolved only when the factory is first requested.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // The Elvis guards a null factory from the owner, falling back to the fragment's own
            // default.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            // Owners that cannot supply a default factory always use the bound fragment's.
            fragment.defaultViewModelProviderFactory
        }
    }
}
