package dalrodex.today.feature.promocode

import androidx.fragment.app.x0_2
import androidx.lifecycle.ViewModelStore
import core.LazyValue

/**
 * Supplies the ViewModelStore lazily, so the owner is resolved only when the store is first
 * requested.
 */
internal class ViewModelStoreGetter(private val lazyValue: LazyValue) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Resolves the store owner held by the lazy value
        val owner = x0_2.a(lazyValue)
        return owner.viewModelStore
    }
}
