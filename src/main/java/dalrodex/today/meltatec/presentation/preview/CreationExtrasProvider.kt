/*
 * Supplies view model CreationExtras: an explicit supplier's result first, else the lazy owner's
 * defaults if it has any, else CreationExtras.Empty.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when the supplier is absent or returns null.
        return function?.invoke()
            ?: (lazyValue.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
