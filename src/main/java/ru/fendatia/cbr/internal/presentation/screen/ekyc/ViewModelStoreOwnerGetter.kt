/*
 * Turns a supplier of a ViewModelStoreOwner into a supplier of that owner's ViewModelStore.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(private val owner: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    /**
     * Calls owner on every invocation, so the store comes from whatever owner it returns at that
     * moment.
     */
    override operator fun invoke() = owner().viewModelStore
}
