/*
 * Declares the Retrofit endpoints that list, add, reorder and delete the user's payment cards, and
 * every call is a suspend function returning Result. The list call takes optional tariff filters,
 * and the two card-adding calls share one path.
 */
package app.payment.api

import app.loyalty.response.BindCardResponse
import app.loyalty.response.BindSPayCardResponse
import app.loyalty.response.PaymentMethodsResponse
import paymentmethod.request.PriorityCardBody
import paymentmethod.request.SPayBody
import paymentmethod.request.TariffType
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PaymentMethodsApi {

    @GET("api/v2/user/payment-methods")
    suspend fun getPaymentMethods(
        @Query("source") source: String,
        @Query("source_id") sourceId: String?,
        @Query("tariff_mode") tariffMode: TariffType?,
        @Query("tariff_package_id") tariffPackageId: String?,
    ): Result<PaymentMethodsResponse>

    /**
     * The leading slash makes Retrofit resolve /card against the host root, not under the base
     * URL's path like the other endpoints; this call sends no body.
     */
    @POST("/card")
    suspend fun addCard(): Result<BindCardResponse>

    /**
     * Same path and method as addCard, but sends an SPayBody and expects a different response
     * type.
     */
    @POST("/card")
    suspend fun bindSPayCard(@Body body: SPayBody): Result<BindSPayCardResponse>

    @PATCH("api/v2/user/payment-methods/priority")
    suspend fun setPaymentMethodsPriority(@Body body: PriorityCardBody): Result<Unit>

    @DELETE("cards/{cardId}")
    suspend fun deleteCard(@Path("cardId") cardId: String): Result<Unit>

}
