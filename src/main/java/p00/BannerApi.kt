/*
 * Retrofit declarations of the banner endpoints: three GETs read banner data and one POST reports
 * a banner's status. Each call suspends and is declared to yield a Result rather than the bare
 * response body.
 */
package p00

import banner3.BannerResponse
import banner3.BannerStatusRequest
import banner3.OldBannerResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The banner service as `BannerRepositoryImpl` calls it (the paths are the plainest guesses). */
interface BannerApi {
    @GET("/api/v3/banner")
    suspend fun shouldShowBanner(): Result<OldBannerResponse>

    @GET("/api/v3/banners/promotions")
    suspend fun getPromotionBanners(): Result<BannerResponse>

    /**
     * Retrofit puts bannerId into the {bannerId} path segment.
     */
    @POST("/api/v3/banners/{bannerId}/status")
    suspend fun onBannerSeen(@Path("bannerId") bannerId: String, @Body body: BannerStatusRequest): Result<Unit>

    @GET("/api/v3/banners/main")
    suspend fun getMainScreenBanner(): Result<BannerResponse>
}
