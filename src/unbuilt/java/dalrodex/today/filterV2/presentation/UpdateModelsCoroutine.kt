package dalrodex.today.filterV2.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class UpdateModelsCoroutine(
    private val shimmerVisible: Boolean,
    private val model: FilterViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure, in the shimmer update or the models refresh, falls back to clearing quick
        // filters instead of propagating.
        runCatching {
            // Shimmer is only switched on here, never off.
            if (shimmerVisible) model.stateHolder.update { it.copy(shimmerVisible = true) }
            model.getUpdateModelsUseCase.invoke()
        }.onFailure { model.invokeClearQuickFilters() }
    }
}
