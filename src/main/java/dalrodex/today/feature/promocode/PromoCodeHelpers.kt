package dalrodex.today.feature.promocode

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute

/**
 * True when this entry is the promo code sheet's route.
 */
fun NavBackStackEntry.isPromoCodeState(): Boolean = matchesPromoCodeType()

private fun NavBackStackEntry.matchesPromoCodeType(): Boolean =
    destination.hasRoute(PromocodeDialogRoute::class)
