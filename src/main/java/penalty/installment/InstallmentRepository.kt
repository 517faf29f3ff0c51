package penalty.installment

import app.installment.InstallmentPlanResponse as PenaltyInstallmentResponse

/**
 * Contract for loading a penalty's installment plan and paying it in full or per schedule entry,
 * with a Boolean paid result.
 */
interface InstallmentRepository {
    suspend fun getInstallmentByPenalty(penaltyId: String): PenaltyInstallmentResponse
    suspend fun payAllInstallments(installmentId: String): Boolean
    suspend fun payInstallmentPoint(installmentId: String, scheduleId: String): Boolean
}
