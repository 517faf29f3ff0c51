/*
 * Resolves a WebAuthViewModel lazily from the ViewModelStore of whatever owner storeOwnerProvider
 * returns at call time.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelLazyInitializer(
    fragment: Fragment,
    private val storeOwnerProvider: () -> Any?
) : () -> WebAuthViewModel {
    override fun invoke(): WebAuthViewModel {
        // The cast throws if the provider returns null or an object that is not a
        // ViewModelStoreOwner.
        val owner = storeOwnerProvider() as ViewModelStoreOwner
        val store = owner.viewModelStore
        return ViewModelResolver.resolveViewModel(WebAuthViewModel::class, store, null)
    }
}
