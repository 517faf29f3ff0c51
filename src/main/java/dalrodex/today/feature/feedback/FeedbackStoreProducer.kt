/*
 * Yields the lazy owner's ViewModelStore, initializing the owner the first time it is invoked.
 */
package dalrodex.today.feature.feedback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FeedbackStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke() = ownerLazy.value.viewModelStore
}
