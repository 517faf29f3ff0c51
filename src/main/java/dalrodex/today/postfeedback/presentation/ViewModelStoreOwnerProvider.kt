/*
 * Calls the wrapped ownerProvider on every invocation and returns its owner without caching it.
 */
package dalrodex.today.postfeedback.presentation

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProvider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider()
    }
}
