/*
 * Serializable response whose isochrone string goes through StringSerializer instead of the
 * default.
 */
package radar.network.model

import kotlinx.serialization.Serializable
import serial.string.StringSerializer

@Serializable
class IsochroneRadarResponse(
    @Serializable(with = StringSerializer::class) val isochrone: String,
)
