/*
 * Immutable holder bundling payment methods with loyalty settings and an optional promocode.
 */
package payment

data class AvailablePaymentsMethods(
    val accountId: String?,
    val amountToCharge: String?,
    val paymentMethods: List<PaymentMethod>,
    val loyaltySettings: LoyaltySettings,
    val promocode: PromocodeShortInfo?,
    val syrovelLoyalty: LoyaltyFeature?,
    val loyaltyProgram: LoyaltyProgramType?
) {
    /**
     * NONE is distinct from a null loyaltyProgram.
     */
    enum class LoyaltyProgramType {
        DRIVE_BONUSES,
        SYROVEL,
        NONE
    }
}
