/*
 * Registers ReputationFragment as the destination for ReputationRoute.
 */
package dalrodex.today.feature.reputation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addReputationRoute() {
    fragment<ReputationFragment, ReputationRoute>()
}
