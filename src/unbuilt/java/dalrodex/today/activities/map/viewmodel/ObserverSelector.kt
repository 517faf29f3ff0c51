package dalrodex.today.activities.map.viewmodel

import mapstate.StateObserver

/**
 * Selects the observer from the data source.
 */
internal object ObserverSelector : (MapViewModel.MapDataSource) -> StateObserver {
    override fun invoke(g: MapViewModel.MapDataSource): StateObserver {
        // Returns the source's observer unchanged, with no caching here.
        return g.observer()
    }
}
