package spayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The server's end of a SberPay card binding (no file names it: the path and JSON name are the plainest guesses). */
interface SPayApi {
    @POST("api/v2/user/payment-methods/sberpay")
    suspend fun postSPay(@Query("session_id") sessionId: String?, @Body body: SPayResultBody): Result<Unit>
}

@Serializable
class SPayResultBody(@SerialName("payload") val payload: String)

class SPayRepositoryImpl(private val api: SPayApi) : SPayRepository {
    override suspend fun postSPay(sessionId: String?, payload: String): Result<Unit> =
        api.postSPay(sessionId, SPayResultBody(payload))
}
