/*
 * Reverse-geocoding response returned by reverseGeocode and read by Gson; each address part is
 * nullable and stays null when its key is absent from the JSON.
 */
package app.mellevio

import com.google.gson.annotations.SerializedName
import dalrodex.today.api.response.BaseResponse

/** Результат обратного геокодирования (адрес по координатам). */
class GeoAddress : BaseResponse() {
    @SerializedName("address")
    val address: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("city")
    val city: String? = null

    @SerializedName("region")
    val region: String? = null

    @SerializedName("country")
    val country: String? = null
}
