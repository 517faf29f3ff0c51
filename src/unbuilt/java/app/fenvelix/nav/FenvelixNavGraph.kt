package app.fenvelix.nav

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.ids.f1_2
import app.ids.k1_2
import app.ids.l1_2
import k8.BottomSheetDestinationBuilder
import k8.BottomSheetNavigator
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import dalrodex.today.feature.fenvelix.exit.FenvelixExitBottomSheetFragment
import dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragment
import dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenBottomSheetFragment
import dalrodex.today.feature.fenvelix.test.FenvelixWebViewFragment

/**
 * The start route is built with four empty strings; every real entry must pass its own values,
 * because the graph's start arguments carry no data.
 */
fun k1_2.registerFenvelixGraph() {
    // Nested graph with an empty start route
    l1_2.a(this, FenvelixGraph::class, FenvelixRoute("", "", "", ""), emptyMap()) { builder ->
        registerFenvelixDestinations(builder)
    }
}

/**
 * Registers the five destinations of the graph; each route class must map to only one destination.
 */
private fun registerFenvelixDestinations(navGraphBuilder: k1_2) {
    with(navGraphBuilder) {
        // FenvelixRoute is the start route, so the agreement sheet opens first.
        j(
            BottomSheetDestinationBuilder(
                navigator = k().d(BottomSheetNavigator::class.java),
                route = FenvelixRoute::class,
                typeMap = emptyMap(),
                destinationClass = FenvelixAgreementBottomSheetFragment::class
            )
        )
        // The test screen opens as a full fragment, not a bottom sheet.
        j(
            FragmentNavigatorDestinationBuilder(
                k().d(FragmentNavigator::class.java),
                FenvelixWebViewRoute::class,
                emptyMap(),
                FenvelixWebViewFragment::class
            )
        )
        j(
            BottomSheetDestinationBuilder(
                navigator = k().d(BottomSheetNavigator::class.java),
                route = FenvelixExitRoute::class,
                typeMap = emptyMap(),
                destinationClass = FenvelixExitBottomSheetFragment::class
            )
        )
        // The failed screen opens as a full fragment and receives carId, tariffId and offerId.
        j(
            FragmentNavigatorDestinationBuilder(
                k().d(FragmentNavigator::class.java),
                FenvelixFailedRoute::class,
                emptyMap(),
                FenvelixFailedFragment::class
            )
        )
        j(
            BottomSheetDestinationBuilder(
                navigator = k().d(BottomSheetNavigator::class.java),
                route = FenvelixForbiddenRoute::class,
                typeMap = emptyMap(),
                destinationClass = FenvelixForbiddenBottomSheetFragment::class
            )
        )
    }
}

/**
 * True if any entry returned by f1_2.f.e for this object matches FenvelixGraph; gives false if
 * there are none.
 */
fun f1_2.hasFenvelixGraph(): Boolean =
    f1_2.f.e(this).any {
        f1_2.f.f(it, FenvelixGraph::class)
    }
