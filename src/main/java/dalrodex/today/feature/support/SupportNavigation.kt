/*
 * Registers SupportFragment in a navigation graph as the destination for SupportRoute.
 */
package dalrodex.today.feature.support

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

internal fun NavGraphBuilder.registerSupportRoute() {
    fragment<SupportFragment, SupportRoute>()
}
