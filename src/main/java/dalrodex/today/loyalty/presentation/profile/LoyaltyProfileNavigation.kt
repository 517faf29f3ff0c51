/*
 * Registers LoyaltyProfileFragment in a navigation graph under the LoyaltyRoute destination.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.registerLoyaltyRoute() {
    fragment<LoyaltyProfileFragment, LoyaltyRoute>()
}
