/*
 * Suspend function object that, when invoked, calls pagerState.h0(page) and ignores the given
 * scope.
 */
package ui.camera.detail

import eo.o0_2
import n2.d1_2

internal class ScrollToPageContinuation(
    private val pagerState: d1_2,
    private val page: Int
) : suspend (o0_2) -> Unit {
    override suspend fun invoke(scope: o0_2) {
        pagerState.h0(page)
    }
}
