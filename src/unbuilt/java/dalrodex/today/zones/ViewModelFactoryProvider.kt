package dalrodex.today.zones

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import stdlib.Lazy

/**
 * Picks the view model factory from the owner when it has a default factory, falling back to the
 * fragment's own.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<*>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every call, so the factory follows whatever the lazy currently
        // yields.
        val owner = x0_2.a(viewModelLazy)
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
