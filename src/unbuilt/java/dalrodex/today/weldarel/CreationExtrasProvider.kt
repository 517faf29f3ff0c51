package dalrodex.today.weldarel

import androidx.fragment.app.x0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import yk.LazyValue

internal class CreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val owner: LazyValue,
) : Function0<CreationExtras> {
    /**
     * Uses the explicit producer when given, then the owner's default extras, and
     * CreationExtras.Empty when neither exists.
     */
    override fun invoke(): CreationExtras = producer?.invoke() ?: (x0_2.a(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
