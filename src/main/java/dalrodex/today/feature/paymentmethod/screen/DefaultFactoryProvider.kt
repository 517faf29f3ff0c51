/*
 * Chooses which ViewModel factory to use: the owner's default factory, or else the fragment's.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val lifecycleOwner = owner.value
        // The safe cast gives null for owners lacking a default factory, which sends the elvis
        // operator to the fragment's factory.
        return (lifecycleOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
