package dalrodex.today.refuel.presentation.receipt

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class InitCameraContentCoroutine(
    private val bottomPanelState: BottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope is unused; only expand is called on the bottom panel state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        bottomPanelState.expand()
    }
}
