package refuelapi

import app.refuel.model.RefuelDataResponse
import app.refuel.model.RefuelReceiptRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The refuel endpoints: the order's refuel state and the fuel receipt sent for review. */
interface RefuelService {

    @GET("api/v3/refuel")
    suspend fun getRefuelData(): Result<RefuelDataResponse>

    @POST("api/v3/refuel/receipt")
    suspend fun uploadReceipt(@Body request: RefuelReceiptRequest): Result<Unit>
}
