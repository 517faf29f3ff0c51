/*
 * Suspend block that wraps the held section in a DismissAction and dispatches it to the view
 * model; the scope is unused.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class CollectUnitCoroutine(
    private val container: ElkViewModel,
    private val sourceHolder: ELKNoScrollSection,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = DismissAction(sourceHolder)
        container.dispatchElkEvent(event)
    }
}
