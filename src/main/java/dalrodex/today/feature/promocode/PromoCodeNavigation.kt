/*
 * Registers the promo code bottom sheet as a dialog destination for its route.
 */
package dalrodex.today.feature.promocode

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog

fun NavGraphBuilder.registerPromocodeDialog() {
    dialog<PromoCodeBottomSheet, PromocodeDialogRoute>()
}
