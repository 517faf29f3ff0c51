package app.informer

import android.os.Parcelable
import app.map.models.PinData
import kotlinx.parcelize.Parcelize

/**
 * A special point on the map (a paid zone or a partner parking) as its informer sheet shows it.
 */
@Parcelize
data class InformerPoint(
    val lat: Double,
    val lng: Double,
    val imageUrl: String,
    val title: String,
    val description: String,
    val linkTitle: String?,
    val pinType: PinData.PinType,
) : Parcelable
