/*
 * Wraps a PagerState as a suspend (CoroutineScope) -> Unit, so it can be passed to any code that
 * runs such an action.
 */
package inspection.compose

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import dalrodex.today.feature.inspection.InspectionStep

// Moves the inspection pager to the equipment step.
internal class InspectionScreenSuspendAction(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and scrollToPage jumps to the page without animating.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(InspectionStep.EQUIPMENT_SCREEN.number)
    }
}
