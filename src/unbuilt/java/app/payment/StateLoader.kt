package app.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StateLoader(
    private val host: LoadingViewModel
) {
    suspend fun load() {
        // The page block is built on the IO dispatcher, and only the result is assigned back on
        // the caller's context.
        host.pendingState.value = withContext(Dispatchers.IO) { host.contextHolder.LoadPageBlock() }
    }
}
