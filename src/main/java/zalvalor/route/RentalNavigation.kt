/*
 * Registers RentalFragment as the navigation destination reached through a RentalRoute.
 */
package zalvalor.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import dalrodex.today.feature.zalvalor.ui.RentalFragment

fun NavGraphBuilder.registerRentalRoute() {
    fragment<RentalFragment, RentalRoute>()
}
