package dalrodex.today.activities.map.viewmodel

import mapstate.ListItem

/**
 * Selects list items from the data source.
 */
internal object ListSelector : (MapViewModel.MapDataSource) -> List<ListItem> {
    override fun invoke(g: MapViewModel.MapDataSource): List<ListItem> {
        // Returns the source's list items unchanged.
        return g.listItems()
    }
}
