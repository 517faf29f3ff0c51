package app.bonus

import app.bonus.model.BonusItem
import app.bonus.model.BonusPurchase
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The bonus packs on sale and their purchase (the paths are the plainest guesses: no file names
 * them). Answers come as [Result] through the network stack's call adapter.
 */
interface BonusRepository {

    @GET("bonus/packs")
    suspend fun getBonusPacks(): Result<List<BonusItem>>

    @POST("bonus/packs/{id}/buy")
    suspend fun buyBonus(@Path("id") id: String): Result<BonusPurchase>
}
