package app.navhost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

/**
 * Gets the current navigation back stack entry as state. When this controller's back stack
 * changes, the topmost [NavBackStackEntry] is updated.
 */
@Composable
public fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> {
    // Delegates to the internal helper, which starts from null until the flow emits.
    return currentBackStackEntryAsState(this)
}

/**
 * Returns a controller with the three built-in Compose navigators plus any given here. The
 * navigators also act as remember keys.
 */
@Composable
public fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    return rememberAndroidNavController(*navigators)
}
