package dalrodex.today.zones

import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import stdlib.Lazy
import viewmodel.CreationExtras

/**
 * Supplies creation extras for a lazily created view model: an explicit provider wins, otherwise
 * the owner's defaults, otherwise empty extras.
 */
class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras?)?,
    private val viewModelLazy: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val fromProvider = extrasProvider?.invoke()
        // A non-null result from the caller's provider skips the owner lookup entirely.
        if (fromProvider != null) return fromProvider

        val owner = x0_2.a(viewModelLazy)
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
