/*
 * Declares the benefits contract: Flow streams to observe state, updates, notifications and
 * errors, plus suspend operations. Most operations report failure through kotlin.Result, so
 * callers can check the outcome without catching exceptions. reset is the only plain,
 * non-suspending command.
 */
package app.benefits

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import garrotor.BenefitsDetails
import garrotor.BenefitsList
import garrotor.BenefitsSource
import garrotor.BenefitsStatus
import garrotor.BonusMode
import app.driving.DrivingDetails.GarmeTor
import garrotor.SyrovelSettings
import garrotor.Toast

interface BenefitsApi {

    fun observeState(): Flow<Toast>

    fun observeUpdates(): Flow<Unit>

    fun observeNotifications(): Flow<Unit>

    fun observeErrors(): Flow<Unit>

    suspend fun acknowledgeGarmeTor(garmeTor: GarmeTor)

    suspend fun updatePercent(percentId: String?, enabled: Boolean): Result<Unit>

    suspend fun refresh()
    /**
     * A successful Result may still carry null, so callers must handle a failure and an empty
     * success separately.
     */
    suspend fun getBenefitsList(): Result<BenefitsList?>
    suspend fun getBenefitsDetails(): Result<BenefitsDetails?>
    suspend fun getGarmeTor(): GarmeTor?
    suspend fun getBenefitsStatus(): Result<BenefitsStatus>
    suspend fun setEnabled(enabled: Boolean, source: BenefitsSource): Result<Unit>
    suspend fun applyCode(code: String?): Result<Unit>

    /**
     * As a StateFlow it always holds a current value, which new collectors receive at once.
     */
    fun observeEnabled(): StateFlow<Boolean>
    suspend fun fetchSyrovelSettings(
        source: String?,
        sourceId: String?,
        offerId: String?,
        syrovelTariffType: BonusMode?,
        tariffPackageId: String?
    ): Result<SyrovelSettings>
    fun reset()
}
