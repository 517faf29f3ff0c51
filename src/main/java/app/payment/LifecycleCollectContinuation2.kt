/*
 * Collects the flow into the data source while the owner's lifecycle is at least the given state,
 * restarting each time it re-enters that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import spay.ui.DataSource

suspend fun lifecycleCollect(owner: DataSource, owners: Lifecycle.State, flow: MutableStateFlow<Any?>, dataSource: DataSource) {
    owner.repeatOnLifecycle(owners) { sendDataCollect(flow, dataSource) }
}
