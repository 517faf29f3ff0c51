/*
 * Supplies the CreationExtras for building a view model: a producer passed in takes priority, and
 * otherwise the extras come from the lazily resolved store owner.
 */
package dalrodex.today.feature.promocode

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazyValue: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * A producer's result is non-null, so the run block and the owner lookup happen only when no
     * producer was given.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        // Resolves the store owner held by the lazy value
        val owner = lazyValue.value
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory have no extras to offer.
            CreationExtras.Empty
        }
    }
}
