/*
 * Casts whatever the wrapped supplier returns to ViewModelStoreOwner. A result that is not an
 * owner throws ClassCastException at this cast.
 */
package dalrodex.today.fragments.map.cards

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val supplier: Function0<Any>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return supplier.invoke() as ViewModelStoreOwner
    }
}
