/*
 * Wraps an owner producer as a function object; each call reruns the producer.
 */
package dalrodex.today.favoritelocations.presentation.map

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
