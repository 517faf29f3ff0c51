/*
 * Observes the flow through an ObserveFlowBlock whose last argument is sheet, under the fragment's
 * repeatOnLifecycle at the given state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ui.spay.SdkFlowBottomSheetDialogFragment

internal class CollectOnLifecycleCoroutine(
    private val fragment: SdkFlowBottomSheetDialogFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val sheet: SdkFlowBottomSheetDialogFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * repeatOnLifecycle starts the block each time the lifecycle reaches that state and cancels it
     * when the lifecycle drops below it.
     */
    override suspend fun invoke(scope: CoroutineScope) { fragment.repeatOnLifecycle(lifecycleState, ObserveFlowBlock(flow, null, sheet)) }
}
