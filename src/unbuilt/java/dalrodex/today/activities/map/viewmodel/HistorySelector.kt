package dalrodex.today.activities.map.viewmodel

import history.HistoryItem

/**
 * Selects history items from the data source.
 */
internal object HistorySelector : (MapViewModel.MapDataSource) -> List<HistoryItem> {
    override fun invoke(g: MapViewModel.MapDataSource): List<HistoryItem> {
        // Returns the source's history items unchanged, keeping their order.
        return g.historyItems()
    }
}
