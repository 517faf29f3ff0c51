/*
 * Adds the loyalty dialog destination to a navigation graph. Navigating to LoyaltyProgramRoute
 * shows LoyaltyBottomSheet through the dialog fragment navigator, with no custom argument types.
 */
package dalrodex.today.feature.loyalty

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder

internal fun NavGraphBuilder.registerLoyaltyRoute() {
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            LoyaltyProgramRoute::class,
            emptyMap(),
            LoyaltyBottomSheet::class,
        ),
    )
}
