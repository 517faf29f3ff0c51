/*
 * Immutable loyalty configuration: three integer percentages plus an optional nested
 * spending-bonuses block.
 */
package payment

data class LoyaltySettings(
        val spendingBonuses: SpendingBonuses?,
        val partialPaymentPercent: Int,
        val cashbackPercent: Int,
        val syrovelPartialPaymentPercent: Int
) {
    /**
     * Both enabled and state are stored; nothing in this class ties them together.
     */
    data class SpendingBonuses(
            val enabled: Boolean,
            val state: SpendingBonusesState?,
            val subtitle: String?,
            val confirmText: String?
    ) {
        enum class SpendingBonusesState {
            HIDDEN,
            DISABLED,
            AVAILABLE,
            UNAVAILABLE
        }
    }
}
