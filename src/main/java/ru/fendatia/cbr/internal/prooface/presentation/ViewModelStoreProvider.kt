/*
 * Turns a ViewModelStoreOwner supplier into a ViewModelStore supplier; the owner is requested
 * again on each invoke rather than cached.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val function: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return function.invoke().viewModelStore
    }
}
