package dalrodex.today.activities.map.viewmodel

import mapdata.HistoryResponse
import mapdata.toHistoryItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the response, grouping its history items by key.
 * Calls notify changed.
 */
internal class GroupedItemsCollector(private val model: MapViewModel) : FlowCollector<HistoryResponse?> {

    override suspend fun emit(value: HistoryResponse?) {
        // A null response stores null instead of an empty map; items sharing a key keep their
        // order.
        model.setGroupedItems(value?.toHistoryItems()?.groupBy { it.groupKey })
        // This runs after the store, so listeners see the new grouping.
        model.notifyChanged()
    }
}
