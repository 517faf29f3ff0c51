/*
 * Callback that copies the pager's current page index into an int state and then sets a boolean
 * state to true; both are Compose-observable.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

internal class SetLoadedFlagAction(
    private val source: PagerState,
    private val sink: MutableIntState,
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        sink.intValue = source.currentPage
        flag.value = true
    }
}
