/*
 * Defers getting a ViewModelStoreOwner: each invoke calls the wrapped function again, without
 * caching.
 */
package dalrodex.today.drawer

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function()
    }
}
