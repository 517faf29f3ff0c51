package dalrodex.today.feature.aldenex

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

/**
 * Nests the history fragment inside its own graph, so callers navigate to AldeNexGraph and
 * not to the route.
 */
fun NavGraphBuilder.registerAldeNexGraph() {
    navigation<AldeNexGraph>(startDestination = AldeNexRoute) {
        fragment<AldeNexFragment, AldeNexRoute>()
    }
}
