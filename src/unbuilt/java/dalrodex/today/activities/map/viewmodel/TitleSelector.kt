package dalrodex.today.activities.map.viewmodel

/**
 * Selects the title from the data source.
 */
internal object TitleSelector : (MapViewModel.MapDataSource) -> String {
    override fun invoke(g: MapViewModel.MapDataSource): String {
        // Returns the source's title unchanged.
        return g.title()
    }
}
