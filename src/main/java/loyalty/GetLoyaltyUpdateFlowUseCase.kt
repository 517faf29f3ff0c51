package loyalty

import kotlinx.coroutines.flow.Flow
import loyalty.repository.LoyaltyRepository

/** Emits each time the user's bonus usage changes, so that prices shown with it are loaded again. */
class GetLoyaltyUpdateFlowUseCase(private val loyaltyRepository: LoyaltyRepository) {
    operator fun invoke(): Flow<Unit> = loyaltyRepository.bonusUsageEvents
}
