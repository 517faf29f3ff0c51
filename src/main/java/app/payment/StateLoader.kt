/*
 * Acts as a suspend block for the host view model: it builds the page state on the IO dispatcher
 * and then publishes it through the host's pendingState.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal class StateLoader(
    private val host: LoadingViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** The block that the view model launches (`LoadingLauncher`). */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        host.pendingState.value = withContext(Dispatchers.IO) { host.contextHolder.LoadPageBlock() }
    }
}
