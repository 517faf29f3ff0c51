/*
 * Decoded with kotlinx.serialization from snake_case keys. A missing spending_bonuses decodes as
 * null, and each missing percentage decodes as 0.
 */
package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The bonus settings of the payment-methods answer: spending drive bonuses and the percentages. */
@Serializable
class LoyaltySettingsResponse(
    @SerialName("spending_bonuses")
    val spendingBonuses: SpendingBonuses? = null,
    @SerialName("partial_payment_percent")
    val partialPaymentPercent: Int = 0,
    @SerialName("cashback_percent")
    val cashbackPercent: Int = 0,
    @SerialName("garlavik_partial_payment_percent")
    val garlaVikPartialPaymentPercent: Int = 0
) {
    /**
     * is_enabled has no default, so a spending_bonuses object without it fails to decode. state,
     * subtitle and confirm_text may be left out.
     */
    @Serializable
    class SpendingBonuses(
        @SerialName("is_enabled")
        val isEnabled: Boolean,
        @SerialName("state")
        val state: BonusesState? = null,
        @SerialName("subtitle")
        val subtitle: String? = null,
        @SerialName("confirm_text")
        val confirmText: String? = null
    ) {
        /**
         * Each state is read from its lowercase wire name.
         */
        @Serializable
        enum class BonusesState {
            @SerialName("hidden")
            HIDDEN,
            @SerialName("disabled")
            DISABLED,
            @SerialName("available")
            AVAILABLE,
            @SerialName("unavailable")
            UNAVAILABLE
        }
    }
}
