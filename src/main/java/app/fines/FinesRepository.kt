package app.fines

import app.fines2.FinePayment
import app.fines2.FineStatusInfo
import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import dalrodex.today.api.response.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * The fines of the third penalty version (the penalty screens use it when the config enables
 * it): the list, paying all of them and the state of that mass payment, one fine's details and
 * the payment of one fine with its status, and disputing a fine with a comment.
 */
interface FinesRepository {

    suspend fun getPenalties(forceRefresh: Boolean): FinesPenaltiesModel?

    suspend fun payPenalties(): FinesPenaltiesModel?

    suspend fun refreshMassPaymentStatus()

    fun massPaymentStatus(): Flow<FineStatusInfo?>

    suspend fun getPenaltyDetails(id: String): FinesPenaltyDetailsModel

    suspend fun getFinePayment(id: String): FinePayment

    suspend fun getFineStatus(fineId: String, paymentId: String): FineStatusInfo?

    suspend fun appealPenalty(penaltyId: String, comment: String): BaseResponse
}
