/*
 * Calls the wrapped provider and casts its result, so any producer returning a
 * non-ViewModelStoreOwner throws ClassCastException.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(
    private val provider: Function0<*>,
) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
