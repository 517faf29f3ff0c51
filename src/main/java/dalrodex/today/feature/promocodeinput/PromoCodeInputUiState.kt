/*
 * Immutable screen state that the view model replaces through copy on each change; a save fills
 * only one of the two result fields, chosen by the flow.
 */
package dalrodex.today.feature.promocodeinput

import promo.DetailedPromoCode
import promo.PromoCodeRegistration

data class PromoCodeInputUiState(
    val promoCode: String,
    val loading: Boolean,
    val saveButtonEnabled: Boolean,
    val errorMessage: String?,
    val savePromoCodeResult: DetailedPromoCode?,
    val savePromoCodeRegistrationResult: PromoCodeRegistration?,
)
