/*
 * Returns the owner's default ViewModel factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory; the lazy owner
 * is initialized on first invoke.
 */
package dalrodex.today.feature.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FeedbackFactoryProducer(
  private val fragment: Fragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
    ownerLazy.value.let {
      it as? HasDefaultViewModelProviderFactory
    }?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
