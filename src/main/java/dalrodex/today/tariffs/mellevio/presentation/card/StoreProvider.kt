/*
 * Returns the view-model store of a lazily held owner, resolving that owner only when the store is
 * first requested.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
