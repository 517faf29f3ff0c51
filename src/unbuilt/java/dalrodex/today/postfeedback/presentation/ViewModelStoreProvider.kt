package dalrodex.today.postfeedback.presentation

import androidx.fragment.app.x0_2
import androidx.lifecycle.ViewModelStore
import lazyvalue.LazyValue

/**
 * Resolves the owner from lazyValue on each call and returns that owner's store.
 */
class ViewModelStoreProvider(private val lazyValue: LazyValue) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return x0_2.a(lazyValue).viewModelStore
    }
}
