/*
 * Holds one immutable snapshot of the promo code screen: texts, codes, the entered code, its
 * errors and flags for saving and dismissing.
 */
package dalrodex.today.feature.promocode

import promo.DetailedPromoCode
import promo.code.PromoCodeUiModel

internal data class PromoCodeUiState(
    val title: String?,
    val subtitle: String?,
    val promoCodes: List<PromoCodeUiModel>,
    val exception: Exception?,
    val inputPromoCodeException: String?,
    val screenState: ScreenState,
    val promoCode: String,
    val saveButtonEnabled: Boolean,
    val dismiss: Boolean,
    val savePromoCodeResult: DetailedPromoCode?,
) {

    /**
     * Marks which of the two views the screen shows.
     */
    internal enum class ScreenState {
        INPUT, PROMO_CODE
    }
}
