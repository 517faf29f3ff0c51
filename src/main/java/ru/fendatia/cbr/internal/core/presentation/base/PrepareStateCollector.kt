/*
 * Suspends until the SDK state flow emits a non-null state and returns it, logging every emission
 * on the way, including skipped nulls.
 */
package ru.fendatia.cbr.internal.core.presentation.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ru.fendatia.cbr.core.data.model.CBRSDKState
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider

// Ожидание первого непустого состояния SDK
internal class PrepareStateCollector(
    private val viewModel: BaseViewModel,
) : suspend (CoroutineScope) -> CBRSDKState? {
    override suspend fun invoke(scope: CoroutineScope): CBRSDKState? =
        viewModel.sdkStateProvider.sdkStateFlow.first { state ->
            AppLog.d(
                LogTagProvider.tag(scope),
                "sdkState: -> $state"
            )
            // first returns the first value for which this is true, so the nullable result is
            // non-null in practice; if the flow completes without one, first throws
            // NoSuchElementException.
            state != null
        }
}
