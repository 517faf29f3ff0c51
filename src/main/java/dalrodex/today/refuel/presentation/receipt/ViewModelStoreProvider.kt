/*
 * Returns the view model store of the owner held in the lazy value, resolving that owner on the
 * first read.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = lazyValue.value.viewModelStore
}
