package dalrodex.today.postfeedback.presentation

import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import c8.a_2
import lazyvalue.LazyValue

class DefaultCreationExtrasProvider(
    private val extrasProvider: (() -> a_2)?,
    private val lazyValue: LazyValue,
) : () -> a_2 {
    override fun invoke(): a_2 {
        // A supplied extrasProvider wins; otherwise the owner's default extras are used, or
        // a_2.b_2.c when it has none.
        return extrasProvider?.invoke()
            ?: when (val owner = x0_2.a(lazyValue)) {
                is HasDefaultViewModelProviderFactory ->
                    owner.defaultViewModelCreationExtras

                else ->
                    a_2.b_2.c
            }
    }
}
