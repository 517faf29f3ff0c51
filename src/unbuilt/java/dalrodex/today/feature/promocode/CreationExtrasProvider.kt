package dalrodex.today.feature.promocode

import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import c8.a_2
import core.LazyValue

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> a_2)?,
    private val lazyValue: LazyValue
) : () -> a_2 {

    /**
     * A caller-supplied extras producer always wins; the owner's extras are consulted only when it
     * is null.
     */
    override fun invoke(): a_2 = extrasProducer?.invoke() ?: run {
        // Resolves the store owner held by the lazy value
        val owner = x0_2.a(lazyValue)
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get the fallback extras instead of failing.
            a_2.b_2.c
        }
    }
}
