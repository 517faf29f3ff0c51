/*
 * Wraps MapDataSource.flagC() as a reusable (MapDataSource) -> Boolean function object.
 */
package dalrodex.today.activities.map.viewmodel

internal object StateFlagCGetter : (MapViewModel.MapDataSource) -> Boolean {
    override fun invoke(state: MapViewModel.MapDataSource): Boolean = state.flagC()
}
