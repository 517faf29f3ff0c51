/*
 * Supplies CreationExtras for a ViewModel. A non-null result from the optional producer wins.
 * Otherwise it uses the lazily resolved owner's default extras, or empty extras if the owner
 * offers none.
 */
package dalrodex.today.refuel.presentation.proilwebview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasSupplier(
    private val function: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        function?.invoke()?.let {
            return it
        }
        // The Lazy owner is resolved only on this fallback path.
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
