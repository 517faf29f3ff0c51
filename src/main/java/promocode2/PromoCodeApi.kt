/*
 * Declares promo-code HTTP endpoints with absolute /api/v3 paths; each suspend call returns its
 * outcome wrapped in Result.
 */
package promocode2

import promocode.network.model.DetailedPromoCodeResponse
import promocode.network.model.NewPromoCodeRequest
import promocode.network.model.PromoCodeReferralResponse
import promocode.network.model.PromoCodeRegistrationResponse
import promocode.network.model.PromoCodeStatusRequest
import promocode.network.model.PromoCodesListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PromoCodeApi {
  /**
   * The id replaces {promocodeId} in the path.
   */
  @GET("/api/v3/promocodes/{promocodeId}")
  suspend fun getPromocode(
    @Path("promocodeId") id: String
  ): Result<DetailedPromoCodeResponse>

  @GET("/api/v3/promocodes/referral")
  suspend fun getReferralPromocode(): Result<PromoCodeReferralResponse>

  /**
   * Loyalty codes come from a separate loyalty path, not under promocodes.
   */
  @GET("/api/v3/loyalty/promocodes")
  suspend fun getLoyaltyPromocodes(): Result<PromoCodesListResponse>

  /**
   * Shares its body type with register and updatePromocode; they differ by path.
   */
  @PUT("/api/v3/promocodes/input-callback")
  suspend fun sendInputCallback(@Body body: NewPromoCodeRequest): Result<DetailedPromoCodeResponse>

  /**
   * Returns no body; only success or failure matters.
   */
  @POST("/api/v3/promocodes/toggle")
  suspend fun toggle(
    @Body body: PromoCodeStatusRequest
  ): Result<Unit>

  /**
   * Registration answers with its own response type.
   */
  @PUT("/api/v3/promocodes/registration")
  suspend fun register(@Body body: NewPromoCodeRequest): Result<PromoCodeRegistrationResponse>

  @PUT("/api/v3/promocodes")
  suspend fun updatePromocode(@Body body: NewPromoCodeRequest): Result<DetailedPromoCodeResponse>
}
