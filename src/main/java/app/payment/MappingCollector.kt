/*
 * Passes the result of each emitted ErrorStore to the delegate; any other value, null included,
 * fails the cast.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val delegate: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit((value as ErrorStore).result)
    }
}
