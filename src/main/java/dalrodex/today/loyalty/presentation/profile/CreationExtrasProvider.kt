/*
 * Supplies CreationExtras for view model creation. It prefers the caller's producer, then the
 * owner's default extras, and finally empty extras.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner's
        // defaults.
        extrasProducer?.invoke()?.let { extras ->
            return extras
        }
        // Fall back to the owner's defaults, or empty extras if it has none
        val lifecycleOwner = lazyOwner.value as? HasDefaultViewModelProviderFactory
        // The owner is resolved from the Lazy on the first invoke, not at construction.
        return lifecycleOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
