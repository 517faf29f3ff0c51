package dalrodex.today.feature.paymentmethod.screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Prefers the owner's default factory; the safe cast falls back to the fragment's factory and
     * never throws.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val lifecycleOwner = x0_2.a(owner)
        return (lifecycleOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
