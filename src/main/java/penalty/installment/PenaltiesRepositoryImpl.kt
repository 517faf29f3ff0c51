/*
 * Implements the repository by calling the API and passing each penalty result through the mapper,
 * so callers see only fine models. Contesting skips mapping and returns the base response
 * unchanged.
 */
package penalty.installment

import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import app.installment.request.PenaltyRequest
import dalrodex.today.api.response.BaseResponse

class PenaltiesRepositoryImpl(
    private val service: PenaltiesApi,
    private val mapper: PenaltyMapper
) : PenaltiesRepository {

    override suspend fun getPenalties(): FinesPenaltiesModel {
        return mapper.mapPenaltiesResponse(service.getPenalties())
    }

    override suspend fun payAll(): FinesPenaltiesModel {
        return mapper.mapPenaltiesResponse(service.payAll())
    }

    override suspend fun payPenaltyById(penaltyId: String): FinesPenaltyDetailsModel {
        return mapper.toPenaltyDetails(service.payPenaltyById(penaltyId))
    }

    override suspend fun getPenaltyById(id: String): FinesPenaltyDetailsModel {
        return mapper.toPenaltyDetails(service.getPenaltyById(id))
    }

    /**
     * Wraps the id and text into the request body; nothing is checked here, so blank text is sent
     * as given.
     */
    override suspend fun contestPenalty(penaltyId: String, text: String): BaseResponse {
        return service.contestPenalty(PenaltyRequest(penaltyId, text))
    }
}
