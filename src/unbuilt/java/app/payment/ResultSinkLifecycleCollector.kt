package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.ResultSinkImpl

private suspend fun ResultSinkImpl.ResultSinkLifecycleCollector(
    lifecycleState: Lifecycle.State,
    sdkConfig: StateFlow<Any?>,
    listener: ResultSinkImpl,
) {
    // Collection is cancelled below the given state and restarted when the lifecycle returns to
    // it.
    repeatOnLifecycle(lifecycleState) {
        sdkConfig.ResultStateCollector(listener)
    }
}
