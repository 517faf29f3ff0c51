/*
 * Registers three tariff bottom sheets in a navigation graph, each keyed by its route class, so
 * navigating with a route instance opens its sheet.
 */
package tariff.route

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import dalrodex.today.feature.tariff.fix.MelleVioBottomSheet
import dalrodex.today.feature.tariff.pack.PackageTariffBottomSheet
import dalrodex.today.feature.tariff.perminute.PerMinuteTariffBottomSheet

// Each function adds a bottom sheet destination bound to its typed route.
fun NavGraphBuilder.registerMelleVioRoute() {
    // The empty type map suffices because every route argument here is a String.
    dialog<MelleVioBottomSheet, MelleVioInfoDialogRoute>(emptyMap())
}

fun NavGraphBuilder.registerMinuteTariffRoute() {
    dialog<PerMinuteTariffBottomSheet, MinuteAlteVelDialogRoute>(emptyMap())
}

fun NavGraphBuilder.registerPackageTariffRoute() {
    dialog<PackageTariffBottomSheet, PackageAlteVelDialogRoute>(emptyMap())
}
