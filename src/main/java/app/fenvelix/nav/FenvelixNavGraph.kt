/*
 * Builds the nested navigation graph keyed by FenvelixGraph and offers a check for whether a
 * destination sits inside it. registerFenvelixGraph creates the graph and fills it with five
 * destinations. Each destination pairs a serializable route class with a fragment: three are shown
 * as dialogs through the dialog navigator and two as full fragments through the fragment
 * navigator. Destinations are matched by route class, so any arguments come from the fields of the
 * route object passed when navigating. hasFenvelixGraph walks a destination's parent chain to test
 * membership.
 */
package app.fenvelix.nav

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navigation
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import dalrodex.today.feature.fenvelix.exit.FenvelixExitBottomSheetFragment
import dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragment
import dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenBottomSheetFragment
import dalrodex.today.feature.fenvelix.test.FenvelixWebViewFragment
import fenvelix.FenvelixRoute
import fenvelix.FenvelixTestRoute

/**
 * Call this while building the host graph; navigating to FenvelixGraph then opens its start route.
 */
fun NavGraphBuilder.registerFenvelixGraph() {
    // Nested graph with an empty start route
    navigation<FenvelixGraph>(startDestination = FenvelixRoute("", "", "", "")) {
        // Registration order does not pick the first screen; that is fixed by startDestination
        // above.
        registerFenvelixDestinations()
    }
}

private fun NavGraphBuilder.registerFenvelixDestinations() {
    // FenvelixRoute is the start route, so the agreement sheet opens first.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            FenvelixRoute::class,
            emptyMap(),
            FenvelixAgreementBottomSheetFragment::class
        )
    )
    // Regular fragment destination, so it replaces the visible fragment instead of overlaying it
    // like the dialog entries.
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            FenvelixTestRoute::class,
            emptyMap(),
            FenvelixWebViewFragment::class
        )
    )
    // The exit route has no fields, so the sheet opens without arguments.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            FenvelixExitRoute::class,
            emptyMap(),
            FenvelixExitBottomSheetFragment::class
        )
    )
    // An empty type map is enough because every field here is String or String?, which navigation
    // supports by default.
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            FenvelixFailedRoute::class,
            emptyMap(),
            FenvelixFailedFragment::class
        )
    )
    // Same reasoning as above: expiredTime is a plain String, so no custom type entry is needed.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            FenvelixForbiddenRoute::class,
            emptyMap(),
            FenvelixForbiddenBottomSheetFragment::class
        )
    )
}

/**
 * True if any entry returned by NavDestination.hierarchy for this object matches FenvelixGraph; gives false if
 * there are none.
 */
fun NavDestination.hasFenvelixGraph(): Boolean =
    hierarchy.any {
        // hierarchy starts at this destination itself and then climbs its parent graphs, so both
        // the graph and any child destination match.
        it.hasRoute(FenvelixGraph::class)
    }
