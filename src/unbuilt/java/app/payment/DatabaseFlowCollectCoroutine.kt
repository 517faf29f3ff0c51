/*
 * Suspends until the flow completes, passing each value to one DatabaseEventCollector built on the
 * database gateway.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.DatabaseGateway

internal class DatabaseFlowCollectCoroutine(
    private val flow: Flow<Any?>,
    private val database: DatabaseGateway,
) {
    suspend operator fun invoke() {
        flow.collect(DatabaseEventCollector(database))
    }
}
