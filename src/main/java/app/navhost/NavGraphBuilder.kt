/*
 * Adds destinations keyed by a route class to a navigation graph: composable registers a screen
 * whose content is drawn by ComposeNavigator, and navigation builds a nested graph from a builder
 * block. Both attach each given deep link and set the five optional transition lambdas before the
 * destination joins the enclosing graph. The file-level suppression lets this code use navigation
 * library members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navhost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun <T : Any> NavGraphBuilder.composable(
    route: KClass<T>,
    typeMap: Map<KType, NavType<*>>,
    deepLinks: List<NavDeepLink>,
    enterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?,
    exitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?,
    popEnterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?,
    popExitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?,
    sizeTransform: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?)?,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> kotlin.Unit
) {
    // ComposeNavigator is looked up in this graph's provider, so it must already be registered
    // there; route and typeMap define the destination's arguments.
    val destination = ComposeNavigatorDestinationBuilder(
        provider[ComposeNavigator::class],
        route,
        typeMap,
        content
    )
    deepLinks.forEach { deepLink ->
        destination.deepLink(deepLink)
    }
    // Null transition lambdas are stored as given.
    destination.enterTransition = enterTransition
    destination.exitTransition = exitTransition
    destination.popEnterTransition = popEnterTransition
    destination.popExitTransition = popExitTransition
    destination.sizeTransform = sizeTransform
    // Builds the destination and adds it to this graph, so transitions and deep links must be set
    // before this call.
    destination(destination)
}

fun <T : Any> NavGraphBuilder.navigation(
    startDestination: Any,
    route: KClass<T>,
    typeMap: Map<KType, NavType<*>>,
    deepLinks: List<NavDeepLink>,
    enterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?,
    exitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?,
    popEnterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?,
    popExitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?,
    sizeTransform: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?)?,
    builder: NavGraphBuilder.() -> kotlin.Unit
) {
    // The nested graph's children come from builder, which runs on a new NavGraphBuilder sharing
    // this provider; build() then produces the graph.
    val destination = NavGraphBuilder(
        provider,
        startDestination,
        route,
        typeMap
    ).apply(builder).build()

    // Deep links are added to the already built graph rather than to its builder.
    deepLinks.forEach { deepLink ->
        destination.addDeepLink(deepLink)
    }

    destination.apply {
        // Transitions are set only when the built graph is a ComposeNavGraph; a graph of another
        // type is still added, without them.
        if (this is ComposeNavGraphNavigator.ComposeNavGraph) {
            this.enterTransition = enterTransition
            this.exitTransition = exitTransition
            this.popEnterTransition = popEnterTransition
            this.popExitTransition = popExitTransition
            this.sizeTransform = sizeTransform
        }
        // The qualified this is the outer builder, so the nested graph is added to the enclosing
        // graph and not to itself.
        this@navigation.addDestination(this)
    }
}
