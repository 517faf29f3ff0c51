/*
 * Picks the ViewModelProvider.Factory for a view model lookup. It uses the lazily resolved owner's
 * default factory when the owner declares one, and the fragment's own default factory otherwise.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory: ViewModelProvider.Factory
        // Reading lazyValue.value resolves the owner on the first call, and later calls reuse that
        // same owner.
        return when (
            val owner =
                lazyValue.value
        ) {
            is HasDefaultViewModelProviderFactory -> {
                val value = owner.defaultViewModelProviderFactory
                // A null from the owner's platform-typed getter falls back to the fragment's
                // factory.
                value ?: fragment.defaultViewModelProviderFactory
            }

            else -> {
                factory = fragment.defaultViewModelProviderFactory
                factory
            }
        }
    }
}
