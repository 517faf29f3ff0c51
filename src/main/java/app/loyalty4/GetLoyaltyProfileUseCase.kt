/*
 * Use case that returns the repository's loyalty information as a Result, unchanged.
 */
package app.loyalty4

import app.loyalty2.Loyalty
import loyalty.repository.LoyaltyRepository

class GetLoyaltyProfileUseCase(
    private val repository: LoyaltyRepository
) {
    suspend operator fun invoke(): Result<Loyalty> = repository.getLoyaltyInformation()
}
