/*
 * Supplies CreationExtras for a view model lookup, preferring what the caller's function returns,
 * then the owner's default extras.
 */
package dalrodex.today.activities.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val function: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val factoryValue = function?.invoke()
        // A null function, or a function that returns null, falls through to the owner.
        if (factoryValue != null) return factoryValue
        // Reading lazy.value creates the owner on the first call.
        val owner = lazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory gets CreationExtras.Empty.
            CreationExtras.Empty
        }
    }
}
