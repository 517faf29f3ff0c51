/*
 * Describes the JSON body of a car-point request as nested kotlinx.serialization classes: a
 * filters section and a map rectangle. A body serializes like
 * {"filters":{"state":[{"field":"f","value":true}],"search":[{"field":"model","value":["A"]}]},"rectangle":{"top_right":{"lat":1.0,"lon":2.0},"bottom_left":{...}}}.
 * All properties are private, so these objects are built once and only read by the serializer.
 */
package app.ralvedex.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name only names the descriptor; the JSON keys come from the property
 * names.
 */
@Serializable
@SerialName("com.example.carshare.data.ralvedex.network.CarPointRequestBody")
class CarPointRequestBody(
    private val filters: UserFilter,
    private val rectangle: ViewPort
) {

    @Serializable
    @SerialName("com.example.carshare.data.ralvedex.network.CarPointRequestBody.UserFilter")
    class UserFilter(
        private val state: List<QuickFilter>,
        private val search: List<CarModel>
    ) {

        /**
         * EncodeDefault forces "field":"model" into the output even when left at its default,
         * which would otherwise be dropped.
         */
        @Serializable
        @SerialName("com.example.carshare.data.ralvedex.network.CarPointRequestBody.UserFilter.CarModel")
        class CarModel(
            @SerialName("field")
            @OptIn(ExperimentalSerializationApi::class)
            @EncodeDefault
            private val field: String = "model",
            @SerialName("value")
            private val value: List<String>,
        )

        /**
         * Each entry pairs a field name with a boolean flag.
         */
        @Serializable
        @SerialName("com.example.carshare.data.ralvedex.network.CarPointRequestBody.UserFilter.QuickFilter")
        class QuickFilter(
            @SerialName("field")
            private val field: String,
            @SerialName("value")
            private val value: Boolean,
        )
    }


    /**
     * The rectangle is given by two opposite corners, serialized under top_right and bottom_left.
     */
    @Serializable
    @SerialName("com.example.carshare.data.ralvedex.network.CarPointRequestBody.ViewPort")
    class ViewPort(
        @SerialName("top_right")
        private val topRight: Location,
        @SerialName("bottom_left")
        private val bottomLeft: Location,
    ) {

        @Serializable
        @SerialName("com.example.carshare.data.ralvedex.network.CarPointRequestBody.ViewPort.Location")
        class Location(
            @SerialName("lat")
            private val lat: Double,
            @SerialName("lon")
            private val lon: Double
        )
    }
}
