package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model from the store of the owner supplied by [ownerProvider].
 */
class ViewModelStoreLambda(
    fragment: Fragment,
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelType {
    /**
     * The owner is fetched on each call, so the view model comes from whichever store the provider
     * returns at that time.
     */
    override fun invoke(): ViewModelType {
        val owner = ownerProvider()
        val viewModelStore = owner.viewModelStore
        // The fragment argument is not used here, and no key is passed, so the default key for
        // ViewModelType applies.
        return ViewModelResolver.resolve(ViewModelType::class, viewModelStore, null)
    }
}
