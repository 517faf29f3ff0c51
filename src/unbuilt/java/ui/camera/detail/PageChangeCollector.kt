package ui.camera.detail

import ho.h_2
import m3.a2_2
import n2.d1_2

internal class PageChangeCollector(
    private val pagerState: d1_2,
    private val pageIndex: a2_2
) : h_2<Int> {
    override suspend fun emit(value: Int) {
        onPageSelected(value)
    }

    // Animates when the pager is at least four pages past the new page, otherwise jumps straight to it.
    suspend fun onPageSelected(newPage: Int) {
        // The index is recorded first, so it is updated even if the scroll below is cancelled.
        updatePageIndex(pageIndex, newPage)
        val pagerState = this.pagerState

        // For example, current 10 and new 3 give delta 7, so o(3) is called. If the new page is
        // ahead of the current one, delta is negative and h0 is used.
        val delta = pagerState.K() - newPage
        if (delta >= 4) {
            pagerState.o(newPage)
        } else {
            pagerState.h0(newPage)
        }
    }
}
