/*
 * Parcelable car model that the repository builds from the details response, so it can travel
 * through Android bundles. Info holds display data with range in kilometres, and Location holds
 * coordinates. walkTime is a Duration, and transferable may be null, as copied from the response.
 */
package norrelio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.time.Duration

@Parcelize
data class MeltaTecModel(
    val id: String,
    val info: Info,
    val fuelInLiters: Int,
    val transferable: Boolean?,
    val walkTime: Duration,
    val location: Location,
) : Parcelable {
    @Parcelize
    data class Info(
        val model: String,
        val number: String,
        val electric: Boolean,
        val distance: Int,
        val fuelRangeKm: Int,
        val image: String,
    ) : Parcelable

    @Parcelize
    data class Location(
        val latitude: Double,
        val longitude: Double,
    ) : Parcelable
}
