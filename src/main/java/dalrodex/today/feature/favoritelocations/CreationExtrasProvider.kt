/*
 * Supplies CreationExtras when a view model is created, using a three-step fallback.
 */
package dalrodex.today.feature.favoritelocations

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: Lazy<*>) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // An explicit producer wins; otherwise the owner's default extras if it has any; otherwise
        // Empty.
        return extrasProducer?.invoke() ?: ((ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: (CreationExtras.Empty))
    }
}
