/*
 * Registers LongRentalFragment as the navigation destination reached through a LongRentalRoute.
 */
package zalvalor.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import dalrodex.today.feature.zalvalor.ui.LongRentalFragment

fun NavGraphBuilder.registerLongRentalRoute() {
    fragment<LongRentalFragment, LongRentalRoute>()
}
