package app.mellevio

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Поисковый API: история fix-tariff, поиск по адресу/координатам.
 */
interface SearchApi {

    /**
     * Поиск адресов по строке (с координатами).
     * GET /geo/search?address=...&lat=...&lon=...
     */
    @GET("/geo/search")
    suspend fun searchGeo(
        @Query("address") address: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): SearchResponse

    /**
     * Загрузка истории поиска и избранных адресов для fix-tariff.
     */
    @GET("/fix-tariff/history")
    suspend fun fetchMelleVioHistory(): MelleVioHistory
}
