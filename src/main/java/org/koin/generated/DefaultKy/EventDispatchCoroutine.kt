/*
 * Suspend block that sends a DismissAction wrapping the captured hot key to the view model.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class EventDispatchCoroutine(
    private val store: ElkViewModel,
    private val eventHandler: ElkHotKey
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.dispatchElkEvent(DismissAction(eventHandler))
    }
}
