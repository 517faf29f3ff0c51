/*
 * Supplies an activity's ViewModelStore through a no-argument function.
 */
package ru.fendatia.cbr.internal.presentation.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

internal class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Reads the store again on each call instead of caching it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
