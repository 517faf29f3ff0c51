/*
 * Registers UsefulFragment as the navigation-graph destination for UsefulRoute.
 */
package dalrodex.today.feature.useful

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.defineUsefulRoute() {
    fragment<UsefulFragment, UsefulRoute>()
}
