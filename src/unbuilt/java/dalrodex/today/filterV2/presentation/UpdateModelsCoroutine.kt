package dalrodex.today.filterV2.presentation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class UpdateModelsCoroutine(
    private val shimmerVisible: Boolean,
    private val model: FilterViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure other than cancellation, in the shimmer update or the models refresh, falls
        // back to clearing quick filters instead of propagating.
        runCatching {
            // Shimmer is only switched on here, never off.
            if (shimmerVisible) model.stateHolder.update { it.copy(shimmerVisible = true) }
            model.getUpdateModelsUseCase.invoke()
        }.onFailure {
            if (it is CancellationException) throw it
            model.invokeClearQuickFilters()
        }
    }
}
