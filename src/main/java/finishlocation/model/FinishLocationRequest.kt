/*
 * Builds the JSON body that reports a finish location: userSetGeo is written under the key
 * isManual, and point nests a type, a geometry with coordinates, and a set of address properties.
 */
package finishlocation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.finishlocation.network.model.FinishLocationRequest")
class FinishLocationRequest(
    @SerialName("isManual")
    private val userSetGeo: Boolean,
    private val point: Point
) {
    /**
     * The fields are private, so their values leave the object only through the generated
     * serializer, under their Kotlin names as keys.
     */
    @Serializable
    @SerialName("dalrodex.today.data.finishlocation.network.model.FinishLocationRequest.Point")
    class Point(
        private val type: String,
        private val geometry: Geometry,
        private val properties: Properties
    ) {
        /**
         * Coordinates are serialized as a plain JSON number array; no length or order is enforced
         * here.
         */
        @Serializable
        @SerialName("dalrodex.today.data.finishlocation.network.model.FinishLocationRequest.Point.Geometry")
        class Geometry(
            private val type: String,
            private val coordinates: List<Double>
        )

        @Serializable
        @SerialName("dalrodex.today.data.finishlocation.network.model.FinishLocationRequest.Point.Properties")
        class Properties(
            private val address: String,
            private val city: String,
            private val country: String,
            private val region: String,
            private val name: String
        )
    }
}
