/*
 * Pushes every value of the mutable state flow into a SendDataCollector around the data source,
 * suspending until cancelled.
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import spay.ui.DataSource

suspend fun sendDataCollect(flow: MutableStateFlow<Any?>, sendDataCollector: DataSource) {
    flow.collect(SendDataCollector(sendDataCollector))
}
