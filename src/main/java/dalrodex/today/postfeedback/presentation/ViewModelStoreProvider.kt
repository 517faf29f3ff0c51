/*
 * Returns the lazily supplied owner's viewModelStore, which forces that Lazy to initialise on the
 * first call.
 */
package dalrodex.today.postfeedback.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazyValue: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazyValue.value.viewModelStore
    }
}
