/*
 * Extension functions that register dialog destinations on a NavGraphBuilder, each pairing a
 * serializable route class with the DialogFragment shown for it.
 */
package garlavik.routes

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment

/**
 * Binds SyrovelInfoRoute to its dialog fragment, with an empty map.
 */
fun NavGraphBuilder.installInfoDialog() {
    // The navigator comes from the graph's provider, and the empty map supplies no custom NavType,
    // so the route's flowScreenType uses default argument handling.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            SyrovelInfoRoute::class,
            emptyMap(),
            GarlaVikInfoDialogFragment::class,
        ),
    )
}

/**
 * The same binding, for SyrovelSettingsRoute and its settings fragment.
 */
fun NavGraphBuilder.installSettingsDialog() {
    // Same empty map, so this route's flowScreenType also relies on default handling.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            SyrovelSettingsRoute::class,
            emptyMap(),
            GarlaVikSettingsDialogFragment::class,
        ),
    )
}
