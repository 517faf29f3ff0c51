package app.mellevio

import favorites.FavoriteLocationGeoJson.Properties
import com.google.gson.annotations.SerializedName

/**
 * Избранное место для fix-tariff (элемент `favorite_locations`).
 */
data class FavoriteLocationForMelleVio(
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

    @SerializedName("title")
    val title: String?,

    @SerializedName("properties")
    val properties: Properties,

    @SerializedName("is_promoted")
    val promoted: Boolean?
) : LocationInfo
