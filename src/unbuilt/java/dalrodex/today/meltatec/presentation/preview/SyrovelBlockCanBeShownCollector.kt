/*
 * Collects the interactor's show flag; each false value shrinks the layout and has the preview
 * controller redo its peek-height setup.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.core.view.updateLayoutParams
import helpers.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import views.setGone

internal class SyrovelBlockCanBeShownCollector(
    private val fragment: MeltaTecFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running block when a new value arrives; true values do
        // nothing here.
        fragment.syrovelInteractor.canBeShownFlow().collectLatest { canBeShow ->
            if (!canBeShow) {
                // Hide the Syrovel block and recompute the sheet's peek height without it
                fragment.binding?.run {
                    setGone(compose)
                    separator.updateLayoutParams { height = 76.dpToPx(fragment.requireContext()) }
                }
                // The extra peek height is the left column's bottom padding, or null when the
                // binding is gone.
                fragment.previewController.observePeekHeight(
                    controllerRoot = fragment.requireView(),
                    additionalPeekHeightPx = fragment.binding?.leftColumn?.paddingBottom,
                    false,
                )
            }
        }
    }
}
