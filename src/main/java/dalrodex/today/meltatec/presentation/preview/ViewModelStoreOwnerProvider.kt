/*
 * Wraps a supplier function and calls it again on every invoke to get the owner.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function()
}
