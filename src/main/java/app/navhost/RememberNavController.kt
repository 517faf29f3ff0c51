/*
 * Creates a NavHostController and remembers it with rememberSaveable and a custom saver, so it
 * outlasts configuration changes and saved-state restoration. Fresh creation and restoration both
 * first register the compose graph, composable and dialog navigators. The caller's extra
 * navigators are then added on every composition. The saver stores the saveState result and builds
 * a new controller from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navhost

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * [Saver] implementation for [NavHostController]. It saves the controller's state and restores it
 * into a new controller that has the compose navigators registered.
 */
private fun navControllerSaver(context: Context) =
    Saver<NavHostController, Any>(
        save = { it.saveState() },
        restore = {
            NavHostController(context).apply {
                // The same three navigators as in fresh creation, in the same order, so a restored
                // controller matches a new one.
                navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
                navigatorProvider.addNavigator(ComposeNavigator())
                navigatorProvider.addNavigator(DialogNavigator())
                // State is restored only after the navigators are registered.
                restoreState(it as Bundle?)
            }
        }
    )

/**
 * Composes a [NavHostController] that is remembered across compositions and registers the given
 * [navigators] on it.
 */
@Composable
internal fun rememberAndroidNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    // The context is also handed to the saver, so a restored controller is built with the current
    // context.
    val context = LocalContext.current
    val navController =
        rememberSaveable(*navigators, saver = navControllerSaver(context)) { NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        } }
    // Runs on each recomposition and on both new and restored controllers, after the built-in
    // navigators.
    for (navigator in navigators) {
        navController.navigatorProvider.addNavigator(navigator)
    }
    return navController
}
