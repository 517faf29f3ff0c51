/*
 * Passes each call straight to the given function and returns its owner.
 */
package dalrodex.today.activities.map

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = function.invoke()
}
