/*
 * Request body for calculateMelleVio that Gson serializes as an "end" object holding the trip's
 * lat and lon.
 */
package app.mellevio

import com.google.gson.annotations.SerializedName

class FinishPointBody(
    @SerializedName("end")
    private val melleVioFinishPoint: Coordinates
) {
    class Coordinates(
        @SerializedName("lat")
        private val lat: Double,

        @SerializedName("lon")
        private val lon: Double
    )
}
