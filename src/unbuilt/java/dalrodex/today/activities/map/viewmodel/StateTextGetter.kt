/*
 * Wraps MapDataSource.text() as a function object returning a nullable String.
 */
package dalrodex.today.activities.map.viewmodel

internal object StateTextGetter : (MapViewModel.MapDataSource) -> String? {
    override fun invoke(state: MapViewModel.MapDataSource): String? = state.text()
}
