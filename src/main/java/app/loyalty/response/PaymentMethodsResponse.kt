/*
 * Describes the decoded payment-methods payload, binding each property to its snake_case JSON key.
 */
package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentMethodsResponse(
    @SerialName("account_id")
    val accountId: String?,
    @SerialName("amount_to_charge")
    val amountToCharge: String?,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodResponse>,
    @SerialName("loyalty_settings")
    val loyaltySettings: LoyaltySettingsResponse,
    @SerialName("promocode")
    val promocode: PromocodeShortInfoResponse?,
    @SerialName("syrovel_loyalty")
    val syrovelLoyalty: SyrovelLoyaltyResponse?,
    @SerialName("loyalty_program")
    val loyaltyProgram: LoyaltyProgram?
) {

    /**
     * Each constant decodes only from the string in its SerialName; with default Json settings,
     * any other string fails decoding instead of falling back to NONE.
     */
    @Serializable
    enum class LoyaltyProgram {
        @SerialName("drivebonuses")
        DRIVE_BONUSES,
        @SerialName("syrovel")
        SYROVEL,
        @SerialName("none")
        NONE
    }
}
