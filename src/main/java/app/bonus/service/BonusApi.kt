/*
 * Suspending Retrofit calls that fetch bonus rates and post a payment.
 */
package app.bonus.service

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import kotlin.Result

interface BonusApi {

	/**
	 * The leading slash resolves from the host root, skipping any base-URL path.
	 */
	@GET("/card/pay/rates")
	suspend fun getRates(): Result<BonusResponse>

	@POST("api/v2/card/pay")
	suspend fun payBonus(@Body request: PayBonusRequest): Result<PayBonusResponse>

}
