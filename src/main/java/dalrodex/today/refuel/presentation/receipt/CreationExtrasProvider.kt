/*
 * Supplies the CreationExtras for a view model lookup. A caller-given producer wins when it
 * returns non-null. Otherwise the lazily resolved store owner's default extras are used, or
 * CreationExtras.Empty when the owner has no default factory.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProvider: Function0<*>?,
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProvider
        if (extrasProducer != null) {
            // A null result falls through to the owner-based defaults instead of being returned.
            val result = extrasProducer() as CreationExtras?
            if (result != null) {
                return result
            }
        }
        val owner = lazyValue.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
