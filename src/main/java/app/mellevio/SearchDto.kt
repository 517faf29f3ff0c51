package app.mellevio

import com.google.gson.annotations.SerializedName

/**
 * Найденное место: элемент результатов поиска и истории fix-tariff
 */
data class SearchDto(
    @SerializedName("country")
    override val country: String,

    @SerializedName("city")
    override val city: String,

    @SerializedName("address")
    override val address: String,
    @SerializedName("region")
    override val region: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lon")
    val lon: Double,

    @SerializedName("is_promoted")
    val promoted: Boolean?
) : LocationInfo
