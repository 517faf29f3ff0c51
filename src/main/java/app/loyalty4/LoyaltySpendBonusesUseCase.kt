/*
 * Use case that passes a bonus-usage flag to the repository.
 */
package app.loyalty4

import loyalty.repository.LoyaltyRepository

class LoyaltySpendBonusesUseCase(
    private val repository: LoyaltyRepository
) {
    suspend operator fun invoke(params: Params) {
        repository.setBonusesUsage(params.body, params.updateBonusUsageFlow)
    }

    /**
     * updateBonusUsageFlow defaults to true, and both values go straight to setBonusesUsage.
     */
    class Params(
        val body: Boolean,
        val updateBonusUsageFlow: Boolean = true
    )
}
