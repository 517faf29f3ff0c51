package dalrodex.today

import autoscreen.AutoScreen
import app.mainmenu.ServiceItem
import navigation.NavigationBuilder
import navigation.NavigationState
import navigation.Navigator
import services.AutoserviceScreen
import services.AutotradeScreen
import services.LongRentScreen
import services.RentalScreen
import dalrodex.today.feature.b2b.B2bGraph

/**
 * Each flag is true when a screen of the given class appears anywhere in the state, so several
 * flags can be true together.
 */
val NavigationState.isDriverState: Boolean
    get() = NavigationState.containsScreen(state = this, clazz = LongRentScreen::class)

val NavigationState.isPassengerState: Boolean
    get() = NavigationState.containsScreen(state = this, clazz = PassengerScreen::class)

val NavigationState.isHomeState: Boolean
    get() = NavigationState.containsScreen(state = this, clazz = HomeScreen::class)

val NavigationState.isPromoState: Boolean
    get() = NavigationState.containsScreen(state = this, clazz = AutoScreen::class)

val NavigationState.isRideState: Boolean
    get() = NavigationState.containsScreen(state = this, clazz = RentalScreen::class)

/**
 * Does nothing when home is already in the state, avoiding a second home screen; a null current
 * state counts as not home and navigates.
 */
private fun Navigator.navigateToHome() {
    val currentState = this.currentState()
    if (currentState?.isHomeState == true) {
        return
    } else {
        // The builder replaces rather than pushes, so home takes the current screen's place
        // instead of stacking on top.
        this.navigate(HomeScreen) {
            replaceWithHome(it)
        }
    }
}

private fun replaceWithHome(t: NavigationBuilder) {
    t.replace(HomeScreen)
}

/**
 * Carsharing goes back to home; every other service is pushed forward with the item's url.
 */
fun Navigator.routeApp(app: ServiceItem) {
    when (app) {
        is ServiceItem.ServiceType.CarsharingType -> navigateToHome()
        is ServiceItem.ServiceType.B2bType -> forward(B2bGraph)
        is ServiceItem.ServiceType.LongRentType -> forward(LongRentScreen(app.url))
        is ServiceItem.ServiceType.RentalType -> forward(RentalScreen(app.url))
        is ServiceItem.AutoItem -> forward(
            AutoScreen(
                url = app.url,
                needLogin = !app.isPrimary
            )
        )
        is ServiceItem.ServiceType.AutoserviceType ->
            forward(AutoserviceScreen(app.url))
        is ServiceItem.ServiceType.AutotradeType ->
            forward(AutotradeScreen(app.url))
    }
}
