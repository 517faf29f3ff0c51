package debtrepository

import debt.Debt
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user's debt on the server (the paths are the plainest guesses: no file names them). Both
 * calls throw on a failed answer; the debt screen's view model maps the error body.
 */
internal interface DebtRepository {

    @GET("debt")
    suspend fun getDebt(): Debt

    @POST("debt/pay")
    suspend fun pay()
}
