package app.mellevio

import com.google.gson.annotations.SerializedName
import dalrodex.today.api.response.BaseResponse

/**
    История поиска и избранные точки для fix-tariff
*/
class MelleVioHistory(
    @SerializedName("history")
    val history: List<SearchDto>,

    @SerializedName("favorite_locations")
    val favoriteLocations: List<FavoriteLocationForMelleVio>
) : BaseResponse()
