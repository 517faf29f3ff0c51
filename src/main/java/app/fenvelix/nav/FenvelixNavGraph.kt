package app.fenvelix.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.navigation
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import fenvelix.FenvelixRoute

/**
 * The start route is built with four empty strings; every real entry must pass its own values,
 * because the graph's start arguments carry no data.
 */
fun NavGraphBuilder.registerFenvelixGraph() {
    // Nested graph with an empty start route
    navigation<FenvelixGraph>(startDestination = FenvelixRoute("", "", "", "")) {
        registerFenvelixDestinations()
    }
}

/**
 * Registers the destinations of the graph; each route class must map to only one destination.
 */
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
}
