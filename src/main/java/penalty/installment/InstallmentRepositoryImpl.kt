/*
 * Implements the repository on top of InstallmentApi. Each payment posts its request and then
 * polls the matching status endpoint until it reports paid or five reads have been made. Polling
 * starts only after the POST returns, so an exception thrown by the POST skips polling and
 * propagates to the caller.
 */
package penalty.installment

import app.installment.request.InstallmentIdRequest
import app.installment.request.InstallmentScheduleRequest
import app.installment.InstallmentPlanResponse as PenaltyInstallmentResponse
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class InstallmentRepositoryImpl(
    private val installmentService: InstallmentApi
) : InstallmentRepository {

    override suspend fun getInstallmentByPenalty(penaltyId: String): PenaltyInstallmentResponse {
        return installmentService.getInstallment(penaltyId)
    }

    override suspend fun payAllInstallments(installmentId: String): Boolean {
        installmentService.payAllInstallments(InstallmentIdRequest(installmentId))
        return checkFullPaymentStatus(installmentId)
    }

    override suspend fun payInstallmentPoint(installmentId: String, scheduleId: String): Boolean {
        installmentService.payInstallment(InstallmentScheduleRequest(installmentId, scheduleId))
        return checkPaymentStatus(scheduleId)
    }

    // Polls the status up to maxIter times, one second apart; the last answer is returned as is.
    private suspend fun checkFullPaymentStatus(installmentId: String): Boolean {
        var iter = 0
        val maxIter = 5
        while (iter < maxIter) {
            val response = installmentService.getInstallmentPayments(installmentId)
            // On the fifth read (iter 4) the loop returns whatever came back, so there are at most
            // five requests and four one-second waits, about four seconds in all.
            if (response.paid == true || iter == maxIter - 1) {
                // A null paid flag counts as unpaid.
                return response.paid ?: false
            }
            delay(1.seconds)
            iter++
        }
        return false
    }

    /**
     * This polls the same way as checkFullPaymentStatus, but against the status of one schedule
     * entry, looked up by scheduleId.
     */
    private suspend fun checkPaymentStatus(scheduleId: String): Boolean {
        var iter = 0
        val maxIter = 5
        while (iter < maxIter) {
            val response = installmentService.getPaymentStatus(scheduleId)
            if (response.paid == true || iter == maxIter - 1) {
                return response.paid ?: false
            }
            delay(1.seconds)
            iter++
        }
        return false
    }
}
