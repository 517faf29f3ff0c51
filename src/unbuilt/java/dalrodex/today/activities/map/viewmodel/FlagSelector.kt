package dalrodex.today.activities.map.viewmodel

/**
 * Selects the flag from the data source.
 */
internal object FlagSelector : (MapViewModel.MapDataSource) -> Boolean {
    override fun invoke(g: MapViewModel.MapDataSource): Boolean {
        // Returns the source's flag unchanged.
        return g.flag()
    }
}
