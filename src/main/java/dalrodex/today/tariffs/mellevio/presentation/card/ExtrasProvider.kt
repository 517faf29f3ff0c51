/*
 * Supplies the creation extras for a view model on demand, from the first source available.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * An explicit producer wins; otherwise the owner's default extras are used if it offers a
     * default factory; otherwise Empty. Reading ownerLazy.value here is what first resolves the
     * owner.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
