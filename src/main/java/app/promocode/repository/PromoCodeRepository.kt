/*
 * Declares the promo code operations the app uses: reads of one code, of the list and of the
 * referral code, plus writes that register, activate, toggle or report input. Each returns a
 * Result.
 */
package app.promocode.repository

import kotlinx.coroutines.flow.SharedFlow
import promo.DetailedPromoCode
import promo.PromoCodeList
import promo.PromoCodeReferral
import promo.PromoCodeRegistration

interface PromoCodeRepository {

    suspend fun getPromoCodeById(
        id: String
    ): Result<DetailedPromoCode>

    suspend fun getPromoCodesReferral(): Result<PromoCodeReferral>

    suspend fun getPromoCodes(): Result<PromoCodeList>

    /**
     * Emits Unit to tell collectors that the user's codes may have changed.
     */
    val promoCodeUpdates: SharedFlow<Unit>

    suspend fun putPromoCodeInRegistration(
        code: String
    ): Result<PromoCodeRegistration>

    suspend fun changeToggle(
        id: String,
        active: Boolean,
        needUpdateFlow: Boolean
    ): Result<Unit>

    suspend fun putPromoCode(
        code: String
    ): Result<DetailedPromoCode>

    suspend fun putInputCallback(
        code: String
    ): Result<DetailedPromoCode>
}
