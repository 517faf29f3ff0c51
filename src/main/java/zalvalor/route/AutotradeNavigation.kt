/*
 * Registers AutotradeFragment as the navigation destination reached through an AutotradeRoute.
 */
package zalvalor.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import dalrodex.today.feature.zalvalor.ui.AutotradeFragment

fun NavGraphBuilder.registerAutotradeRoute() {
    fragment<AutotradeFragment, AutotradeRoute>()
}
