/*
 * Supplies CreationExtras for a ViewModel lookup: the explicit producer's result if a producer is
 * given, else the owner's default extras when it has a default factory, else CreationExtras.Empty.
 * An instance can be passed as a plain () -> CreationExtras.
 */
package dalrodex.today.feature.feedback

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FeedbackCreationExtrasProducer(
  private val producer: (() -> CreationExtras)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Explicitly supplied extras win; the owner is only resolved when they are missing.
    producer?.invoke()?.let { return it }
    val factoryPromise =
      (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    return factoryPromise ?: CreationExtras.Empty
  }
}
