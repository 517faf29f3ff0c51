/*
 * Wraps MapDataSource.item() as a function object returning a nullable Hint.
 */
package dalrodex.today.activities.map.viewmodel

import domain.Hint

internal object StateItemGetter : (MapViewModel.MapDataSource) -> Hint? {
    override fun invoke(state: MapViewModel.MapDataSource): Hint? = state.item()
}
