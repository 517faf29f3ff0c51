/*
 * Registers the zones nested graph, whose start destination is ZonesFragment under the ZonesRoute
 * route.
 */
package dalrodex.today.zones

import androidx.navigation.fragment.fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addZonesNavGraph() {
    navigation<ZonesGraph>(startDestination = ZonesRoute) {
        fragment<ZonesFragment, ZonesRoute>()
    }
}
