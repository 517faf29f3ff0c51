/*
 * Registers LocationAddressFragment in a navigation graph as the destination for the typed
 * LocationAddressRoute.
 */
package app.locationaddress.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import dalrodex.today.feature.locationaddress.LocationAddressFragment

fun NavGraphBuilder.registerRoute() {
    fragment<LocationAddressFragment, LocationAddressRoute>()
}
