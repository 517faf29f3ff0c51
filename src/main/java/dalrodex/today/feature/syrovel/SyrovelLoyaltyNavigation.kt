/*
 * Registers the loyalty bottom sheet as a dialog destination keyed by SyrovelLoyaltyRoute.
 */
package dalrodex.today.feature.syrovel

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog

fun NavGraphBuilder.registerRoute() {
    dialog<SyrovelLoyaltyBottomSheet, SyrovelLoyaltyRoute>()
}
