package dalrodex.today.postfeedback.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import lazyvalue.LazyValue

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazyValue: LazyValue,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory and falls back to the fragment's when the owner has
        // none or returns null.
        return when (val owner = x0_2.a(lazyValue)) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory

            else ->
                fragment.defaultViewModelProviderFactory
        }
    }
}
