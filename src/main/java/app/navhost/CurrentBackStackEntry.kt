package app.navhost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Gets the current navigation back stack entry as a [State] by collecting the given
 * [navController]'s [NavController.currentBackStackEntryFlow] with
 * [androidx.compose.runtime.collectAsState], starting from null. When the back stack changes,
 * the topmost [NavBackStackEntry] is updated.
 */
@Composable
internal fun currentBackStackEntryAsState(navController: NavController):
    State<NavBackStackEntry?> = navController.currentBackStackEntryFlow.collectAsState(initial = null)
