/*
 * Scrolls the pager forward one page using a soft, low-stiffness spring, suspending until the
 * scroll animation ends.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

suspend fun animatePageChange(pagerState: PagerState){
    pagerState.animateScrollToPage(pagerState.currentPage + 1,
        animationSpec = spring(
            stiffness = Spring.StiffnessLow))
}
