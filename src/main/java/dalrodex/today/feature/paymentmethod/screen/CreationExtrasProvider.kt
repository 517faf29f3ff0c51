/*
 * Supplies ViewModel creation extras, preferring the optional provider's result and otherwise
 * using the owner's defaults.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> Any?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        (provider?.invoke() as CreationExtras?)?.let { return it }

        // Falls back to the owner's default extras, then to empty extras
        val lifecycleOwner = owner.value
        return if (lifecycleOwner is HasDefaultViewModelProviderFactory) {
            lifecycleOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
