/*
 * Supplies creation extras for a view model lookup. An explicit provider's non-null result wins;
 * otherwise the owner's default extras are used, and failing that, empty extras.
 */
package dalrodex.today.zones

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras?)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val fromProvider = extrasProvider?.invoke()
        if (fromProvider != null) return fromProvider

        // The lazy owner is resolved only when the provider is absent or returns null.
        val owner = viewModelLazy.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
