package dalrodex.today.feature.elnolia

import promo.PromoCodeReferral

/**
 * The invite-a-friend sheet: loading the user's referral promo code, showing it (copied is true
 * for a while after the copy button), or the error that stopped the load.
 */
sealed class ShareState {
    data object Loading : ShareState()

    data class Content(val referralPromoCode: PromoCodeReferral, val copied: Boolean) : ShareState()

    data class Error(val error: Exception) : ShareState()
}
