/*
 * Registers AutoserviceFragment as the navigation destination reached through an AutoserviceRoute.
 */
package zalvalor.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import dalrodex.today.feature.zalvalor.ui.AutoserviceFragment

fun NavGraphBuilder.registerAutoserviceRoute() {
    fragment<AutoserviceFragment, AutoserviceRoute>()
}
