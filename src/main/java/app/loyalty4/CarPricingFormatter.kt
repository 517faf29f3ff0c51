/*
 * Exposes the repository's bonus-usage events as a flow of update signals.
 */
package app.loyalty4

import kotlinx.coroutines.flow.Flow
import loyalty.repository.LoyaltyRepository

class CarPricingFormatter(private val repository: LoyaltyRepository) {

    fun observeUpdates(): Flow<Unit> = repository.bonusUsageEvents
}
