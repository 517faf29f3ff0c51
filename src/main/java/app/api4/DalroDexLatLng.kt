package app.api4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A point on the map (latitude, longitude) that screens hand to each other in their arguments.
 */
@Parcelize
data class DalroDexLatLng(
    val lat: Double,
    val lng: Double,
) : Parcelable
