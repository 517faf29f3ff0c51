package reputation

import retrofit2.http.GET

/**
 * The reputation service. The tree names no path for it: `api/v3/reputation` is a guess beside the
 * app's other `api/v3` calls.
 */
interface MeltaTecRepository {

    @GET("api/v3/reputation")
    suspend fun getReputation(): Result<ReputationNetworkResponse>
}
