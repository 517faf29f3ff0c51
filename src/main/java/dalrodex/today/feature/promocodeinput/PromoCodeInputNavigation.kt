/*
 * Registers PromoCodeInputFragment in a navigation graph as the destination for the type-safe
 * PromoCodeInputRoute.
 */
package dalrodex.today.feature.promocodeinput

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addPromoCodeInputRoute() =
    fragment<PromoCodeInputFragment, PromoCodeInputRoute>()
