/*
 * Supplies CreationExtras for creating a ViewModel, trying the caller's producer first, then the
 * owner's default extras, then CreationExtras.Empty.
 */
package dalrodex.today.fragments.map.cards

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()

        if (extras != null) {
            return extras
        }

        // The lazy owner is read only when the producer is absent or returns null.
        val owner = lazy.value
        val hasExtras = if (owner is HasDefaultViewModelProviderFactory) owner else null

        return hasExtras?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
