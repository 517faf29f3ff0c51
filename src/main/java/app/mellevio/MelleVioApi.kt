package app.mellevio

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calculation path starts with "/", so it ignores any path in the base URL. geo/reverse has no
 * leading slash, so it resolves relative to that path.
 */
interface MelleVioApi {

    /**
     * POST /fix-tariff/calculate/{carId}?lat=...&lon=...&offer_id=...
     *
     * Рассчитывает fix-tariff для автомобиля до конечной точки.
     * @param carId идентификатор автомобиля.
     * @param endPositionBody тело POST: конечная точка поездки.
     * @param userLatPosition широта позиции пользователя (параметр запроса lat).
     * @param userLonPosition долгота позиции пользователя (параметр запроса lon).
     * @param offerId идентификатор предложения.
     */
    @POST("/fix-tariff/calculate/{carId}")
    suspend fun calculateMelleVio(
        @Path("carId") carId: String,
        @Body endPositionBody: FinishPointBody,
        @Query("lat") userLatPosition: Double,
        @Query("lon") userLonPosition: Double,
        @Query("offer_id") offerId: String?,
    ): MelleVioCalculation

    /**
     * Обратное геокодирование по координатам.
     * GET geo/reverse?lat=...&lon=...&source=...
     */
    @GET("geo/reverse")
    suspend fun reverseGeocode(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("source") source: LocationSource,
    ): GeoAddress
}
