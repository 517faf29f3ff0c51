package usercoordinates.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One cell station (as `coordinates.CellTower` reads it) in [UserStationsRequest]. */
@Serializable
data class Station(
    val mnc: String,
    val mcc: String,
    val lac: String,
    @SerialName("cell_id")
    val cellId: String,
    val strength: String,
)
