/*
 * Supplies creation extras for a view model: the given function wins when present, else the
 * owner's default extras, else empty extras.
 */
package dalrodex.today.camera

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when no function was given, so the owner is not created
        // otherwise.
        return function?.invoke() ?: if (lazy.value is HasDefaultViewModelProviderFactory)
            (lazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
