package mainmenu

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import dalrodex.today.MainMenuRoute

/** True when the destination is the main menu or lies inside it. */
fun isMainMenuState(destination: NavDestination): Boolean =
    destination.hierarchy.any { it.hasRoute(MainMenuRoute::class) }
