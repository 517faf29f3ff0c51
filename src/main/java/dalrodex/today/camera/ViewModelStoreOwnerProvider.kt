/*
 * Calls the function and casts its result to a view model store owner; null or any other type
 * throws.
 */
package dalrodex.today.camera

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
        private val function: () -> Any?
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function.invoke() as ViewModelStoreOwner
    }
}
