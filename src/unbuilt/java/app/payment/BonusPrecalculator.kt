/*
 * Computes the bonus amount for a payment. Paying with bonuses while ONE_OF is on gives the full
 * amount. Otherwise, when S_BONUSES is on and the strategy is not a payment account, it gives the
 * selected tool's parsed precalculated bonuses. Any other case gives 0.
 */
package app.payment

import spay.sdk.domain.model.PayStrategy

class BonusPrecalculator(
    private val checkout: FeatureFlags,
) {
    suspend fun precalculate(
        state: ErrorStore,
        amount: Int,
        strategy: PayStrategy,
    ): Int {
        return if (
            strategy == PayStrategy.PayWithBonuses &&
            FeatureToggles.isFlagEnabled(checkout, FeatureFlag.ONE_OF)
        ) {
            amount
        } else if (
            strategy !is PayStrategy.PayWithPaymentAccount &&
            FeatureToggles.isFeatureEnabled(checkout, PaymentFeature.S_BONUSES, null)
        ) {
            val screenData = state.selectedTool
            // A null selected tool passes null to the parser.
            BonusParser.parse(screenData?.precalculateBonuses)
        } else {
            0
        }
    }
}
