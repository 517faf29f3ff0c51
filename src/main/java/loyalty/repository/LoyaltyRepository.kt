package loyalty.repository

import app.loyalty2.Loyalty
import app.loyalty2.LoyaltyInfo
import app.loyalty2.LoyaltyUpdateInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * Loyalty programme data of the signed-in user; implemented by [LoyaltyRepositoryImpl].
 */
interface LoyaltyRepository {
    /** Emits once each time the server confirms a change of bonus usage. */
    val bonusUsageEvents: SharedFlow<Unit>

    suspend fun getLoyaltyInfo(): Result<LoyaltyInfo>

    suspend fun getLoyaltyUpdateInfo(): Result<LoyaltyUpdateInfo?>

    suspend fun triggerPrimeUpdate(): Result<Unit>

    suspend fun getLoyaltyInformation(): Result<Loyalty>

    suspend fun setBonusesUsage(useBonuses: Boolean, updateBonusUsageFlow: Boolean)
}
