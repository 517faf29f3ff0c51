/*
 * Wraps a ViewModelStoreOwner supplier, calling it afresh on every invoke without caching.
 */
package dalrodex.today.feature.feedback

import androidx.lifecycle.ViewModelStoreOwner

internal class FeedbackOwnerProducer(
  private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = producer()
}
