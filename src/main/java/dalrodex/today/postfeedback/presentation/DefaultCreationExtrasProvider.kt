package dalrodex.today.postfeedback.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val lazyValue: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied extrasProvider wins; otherwise the owner's default extras are used, or
        // CreationExtras.Empty when it has none.
        return extrasProvider?.invoke()
            ?: when (val owner = lazyValue.value) {
                is HasDefaultViewModelProviderFactory ->
                    owner.defaultViewModelCreationExtras

                else ->
                    CreationExtras.Empty
            }
    }
}
