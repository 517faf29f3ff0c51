/*
 * Defers to the wrapped function on each call, so the owner is looked up anew every time instead
 * of being cached here.
 */
package dalrodex.today.refuel.presentation.proilwebview

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerSupplier(
    private val function: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function.invoke()
    }
}
