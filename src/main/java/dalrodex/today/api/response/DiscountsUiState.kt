package dalrodex.today.api.response

import com.google.gson.annotations.SerializedName

/**
 * The tariff offer's `loyalty_data` (`TariffOfferResponse.getLoyaltyData`): the user's loyalty level, whose percent is the
 * discount the car's packs show (`meltatec.mappers.TariffPacksMapper` reads `level.percent`, 0 when absent). Written: the
 * first commit names the class and reads only that; the keys are guessed.
 */
class DiscountsUiState(
    @SerializedName("level")
    val level: Level?,
) {
    class Level(
        @SerializedName("percent")
        val percent: Int?,
    )
}
