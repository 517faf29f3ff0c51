/*
 * Suspending function object that runs a pager scroll as a coroutine body.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class AnimateScrollCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stiffness 25 gives a slow, soft spring; the scope argument goes unused.
        pagerState.animateScrollToPage(page, animationSpec = spring(stiffness = 25.0f));
    }
}
