package dalrodex.today.weldarel

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import yk.LazyValue

internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: LazyValue,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Prefers the owner's default factory; when the owner has none, the fragment's own default
     * factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory = (
        (x0_2.a(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        )
}
