/*
 * Supplies the CreationExtras for building a ViewModel, preferring a caller-supplied producer and
 * otherwise using the owner's defaults or an empty set.
 */
package dalrodex.today.registration.presentation.email

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves creation extras:
 * `extrasProducer?.invoke()` first, then owner's
 * `defaultViewModelCreationExtras` if it is `HasDefaultViewModelProviderFactory`,
 * else `CreationExtras.Empty`.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // This line is reached only when there is no producer, so the owner is resolved here and
        // never resolved when the producer supplies extras.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
