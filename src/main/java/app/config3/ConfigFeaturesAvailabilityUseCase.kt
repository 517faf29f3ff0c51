/*
 * Answers feature-availability questions by delegating to ConfigRepository. getAllConfigFeatures
 * needs a session id, while the three flag checks query fixed FeatureFlag entries without one.
 */
package app.config3

import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag
import repository.ConfigRepository
import kotlinx.coroutines.flow.first
import session.SessionIdStore

class ConfigFeaturesAvailabilityUseCase(
    private val repository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val sessionIdRepository: SessionIdStore
) {

    /**
     * Suspends until the session id flow emits, then takes only that first value; requireNotNull
     * throws IllegalArgumentException if it is null, so getAllConfigFeatures fails instead of
     * querying without a session.
     */
    private suspend fun getSessionId(): String = requireNotNull(sessionIdRepository.sessionId.first())

    suspend fun getAllConfigFeatures() = repository.getAllConfigFeatures(sessionId = getSessionId())

    suspend fun isPenaltyV3Enabled() = repository.isFeatureEnabled(FeatureFlag.IS_PENALTY_V3_ENABLED)

    suspend fun isProlongTariffPackageAvailable() = repository.isFeatureEnabled(FeatureFlag.IS_PROLONG_TARIFF_PACKAGE_AVAILABLE)

    suspend fun isRefuelScanEnabled() = repository.isFeatureEnabled(FeatureFlag.IS_REFUEL_SCAN_ENABLED)
}
