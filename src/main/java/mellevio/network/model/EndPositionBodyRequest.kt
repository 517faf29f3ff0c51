/*
 * Serializable request body nesting a destination coordinate under the JSON key "end" as an object
 * with lat and lon.
 */
package mellevio.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.fixtariffcalculate.network.model.EndPositionBodyRequest")
internal class EndPositionBodyRequest(
    @SerialName("end")
    private val melleVioFinishPoint: MelleVioFinishPoint,
) {
    /**
     * Private constructor properties still serialize, keyed by their declared names.
     */
    @Serializable
    @SerialName("dalrodex.today.fixtariffcalculate.network.model.EndPositionBodyRequest.MelleVioFinishPoint")
    internal class MelleVioFinishPoint(
        private val lat: Double,
        private val lon: Double,
    )
}
