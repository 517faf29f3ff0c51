/*
 * Sorts the current navigation destination into app sections and sends a chosen service item to
 * its screen. Each section check walks the destination's hierarchy, so a screen nested inside a
 * graph registered under one of those routes also counts. routeApp is the entry point: carsharing
 * goes through navigateToHome, and every other item navigates to a route built from its url.
 */
package dalrodex.today

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptionsBuilder
import app.mainmenu.ServiceItem
import mainmenu.isMainMenuState
import myauto.MyAutoArgs
import zalvalor.route.AutoserviceRoute
import zalvalor.route.AutotradeRoute
import zalvalor.route.LongRentalRoute
import zalvalor.route.RentalRoute
import dalrodex.today.feature.b2b.B2bGraph

val NavDestination.isDriverState: Boolean
    get() = hierarchy.any { it.hasRoute(LongRentalRoute::class) }

val NavDestination.isPassengerState: Boolean
    get() = isMainMenuState(this)

val NavDestination.isHomeState: Boolean
    get() = hierarchy.any { it.hasRoute(MapRoute::class) }

val NavDestination.isPromoState: Boolean
    get() = hierarchy.any { it.hasRoute(MyAutoArgs::class) }

val NavDestination.isRideState: Boolean
    get() = hierarchy.any { it.hasRoute(RentalRoute::class) }

private fun NavController.navigateToHome() {
    val currentState = this.currentDestination
    // Returning early keeps a second map entry from stacking on the back stack when the map is
    // already showing.
    if (currentState?.isHomeState == true) {
        return
    } else {
        this.navigate(MapRoute) {
            // Pops the screen the user was on, itself included, so Back from the map does not
            // return to it; with no current destination nothing is popped.
            replaceWithHome(this, currentState)
        }
    }
}

private fun replaceWithHome(t: NavOptionsBuilder, current: NavDestination?) {
    if (current != null) t.popUpTo(current.id) { inclusive = true }
}

fun NavController.routeApp(app: ServiceItem) {
    // An AutoItem shows a top app bar only when it is not primary, so isPrimary = true gives
    // showTopAppBar = false.
    when (app) {
        is ServiceItem.ServiceType.CarsharingType -> navigateToHome()
        is ServiceItem.ServiceType.B2bType -> navigate(B2bGraph)
        is ServiceItem.ServiceType.LongRentType -> navigate(LongRentalRoute(app.url))
        is ServiceItem.ServiceType.RentalType -> navigate(RentalRoute(app.url))
        is ServiceItem.AutoItem -> navigate(
            MyAutoArgs(
                url = app.url,
                showTopAppBar = !app.isPrimary
            )
        )
        is ServiceItem.ServiceType.AutoserviceType ->
            navigate(AutoserviceRoute(app.url))
        is ServiceItem.ServiceType.AutotradeType ->
            navigate(AutotradeRoute(app.url))
    }
}
