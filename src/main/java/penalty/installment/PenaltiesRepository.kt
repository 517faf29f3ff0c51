/*
 * Contract through which callers get penalty data as mapped fine models rather than raw API types;
 * contesting takes an id and free text.
 */
package penalty.installment

import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import dalrodex.today.api.response.BaseResponse

interface PenaltiesRepository {
    suspend fun getPenalties(): FinesPenaltiesModel
    suspend fun payAll(): FinesPenaltiesModel
    suspend fun payPenaltyById(penaltyId: String): FinesPenaltyDetailsModel
    suspend fun getPenaltyById(id: String): FinesPenaltyDetailsModel
    suspend fun contestPenalty(penaltyId: String, text: String): BaseResponse
}
