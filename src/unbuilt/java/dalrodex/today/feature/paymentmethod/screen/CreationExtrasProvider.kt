package dalrodex.today.feature.paymentmethod.screen

import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
    private val provider: (() -> Any?)?,
    private val owner: Lazy<*>,
) : Function0<CreationExtras> {
    /**
     * A non-null provider result wins; a non-CreationExtras result throws on the cast instead of
     * falling back.
     */
    override fun invoke(): CreationExtras {
        (provider?.invoke() as CreationExtras?)?.let { return it }

        // Falls back to the owner's default extras, then to empty extras
        val lifecycleOwner = x0_2.a(owner)
        return if (lifecycleOwner is HasDefaultViewModelProviderFactory) {
            lifecycleOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
