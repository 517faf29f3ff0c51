/*
 * Gson model of the place details sent with a location: address, city, country, region and name,
 * each a string.
 */
package carlocation

import com.google.gson.annotations.SerializedName

data class Properties(
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("name")
    val name: String
)
