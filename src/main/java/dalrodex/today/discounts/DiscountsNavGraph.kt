/*
 * Registers DiscountsFragment as a navigation destination addressed by the type-safe
 * DiscountsRoute.
 */
package dalrodex.today.discounts

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addDiscountsDestination() =
    fragment<DiscountsFragment, DiscountsRoute>()
