package app.mellevio

import com.google.gson.annotations.SerializedName
import dalrodex.today.api.response.BaseResponse

/** Результат поиска адресов. */
class SearchResponse(
    @SerializedName("location")
    val locations: List<SearchDto>
) : BaseResponse(), ResponseMarker
