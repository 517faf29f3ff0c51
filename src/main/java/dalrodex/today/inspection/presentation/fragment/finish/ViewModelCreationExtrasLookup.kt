/*
 * Supplies CreationExtras for building a view model. An explicit provider wins whenever it returns
 * non-null. Otherwise it uses the owner's default extras, or CreationExtras.Empty if the owner has
 * no default factory. The owner is resolved only in that fallback case.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLookup(
    private val extrasProvider: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProvider?.invoke()?.let { return it }
        val viewModelStoreOwner = owner.value
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
