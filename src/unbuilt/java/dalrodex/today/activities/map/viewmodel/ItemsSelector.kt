package dalrodex.today.activities.map.viewmodel

import dalrodex.today.models.map.MapItem

/**
 * Selects map items from the data source.
 */
internal object ItemsSelector : (MapViewModel.MapDataSource) -> List<MapItem> {
    override fun invoke(g: MapViewModel.MapDataSource): List<MapItem> {
        // Returns the source's map items unchanged, with no filtering or copying here.
        return g.mapItems()
    }
}
