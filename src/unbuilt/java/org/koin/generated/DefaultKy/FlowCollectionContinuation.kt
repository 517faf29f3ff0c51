/*
 * Runs sourceCollector on the owner's EventBatcher inside a flow wrapped by SyncerFlow on
 * Dispatchers.Default. Upstream errors go to handleFailure, and collection suspends until the flow
 * completes.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun flowCollection(owner: BackgroundSyncer) {
    val checker = owner.eventSource as EventBatcher
    val flow = flow { sourceCollector(checker) }
    SyncerFlow(flow, owner).flowOn(Dispatchers.Default).catch { handleFailure(owner) }.collect()
}
