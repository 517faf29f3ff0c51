package mellevio.api

import mellevio.network.model.EndPositionBodyRequest as EndPositionRequest
import mellevio.network.model.MelleVioFinalCostResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import kotlin.Result

/**
 * Сервис тарификации по фиксированной цене
 */
internal interface TariffApi {

    /**
     * Рассчитать стоимость аренды по фиксированной цене от новой точки парковки
     */
    @POST("/fix-tariff/calculate/{carId}")
    suspend fun calculate(@Path("carId") carId: String,
                  @Body endPositionBodyRequest: EndPositionRequest,
                  @Query("lat") userLatPosition: Double,
                  @Query("lon") userLonPosition: Double): Result<MelleVioFinalCostResponse>

}
