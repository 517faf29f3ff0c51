/*
 * Carries the car fields of an analytics event, named for JSON by their SerializedName keys and
 * passed as a Parcelable. writeToParcel writes the fields in declaration order, and CREATOR reads
 * them back in that same order with the same marker scheme. Adding or moving a field therefore
 * means changing both sides alike.
 */
package app.analytics2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The car part of an analytics event. Parceled in field order, each nullable number behind an int
 * marker (0 for null); read and write order must match.
 */
data class CarAnalyticsData(
    @SerializedName("car_id") val carId: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("model") private val model: String? = null,
    @SerializedName("number") private val number: String? = null,
    @SerializedName("fuel") val fuel: Int? = null,
    @SerializedName("walktime") val walktime: Int? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("user_set_lat") private val userSetLat: Double? = null,
    @SerializedName("user_set_lon") private val userSetLon: Double? = null,
    @SerializedName("is_locked") val isLocked: Boolean? = null,
) : Parcelable {

    /**
     * 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(carId)
        if (lat == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(lat) }
        if (lon == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(lon) }
        dest.writeString(model)
        dest.writeString(number)
        // Each of the three ints gets its own marker. For example, fuel 40, walktime null and
        // distance 250 write 1, 40, 0, 1, 250.
        for (value in listOf(fuel, walktime, distance)) {
            if (value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(value) }
        }
        for (value in listOf(userSetLat, userSetLon)) {
            if (value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(value) }
        }
        // A non-null isLocked writes two ints, so true gives 1, 1 and false gives 1, 0, while null
        // writes just 0.
        if (isLocked == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isLocked) 1 else 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAnalyticsData> = object : Parcelable.Creator<CarAnalyticsData> {
            override fun createFromParcel(parcel: Parcel): CarAnalyticsData {
                // The helpers read the marker and then read a value only when the marker is
                // non-zero. Kotlin evaluates the named arguments below in the order they are
                // written, so that order must follow the order writeToParcel uses.
                fun double() = if (parcel.readInt() == 0) null else parcel.readDouble()
                fun int() = if (parcel.readInt() == 0) null else parcel.readInt()
                return CarAnalyticsData(
                    carId = parcel.readString(),
                    lat = double(),
                    lon = double(),
                    model = parcel.readString(),
                    number = parcel.readString(),
                    fuel = int(),
                    walktime = int(),
                    distance = int(),
                    userSetLat = double(),
                    userSetLon = double(),
                    isLocked = int()?.let { it != 0 },
                )
            }

            // Used by the framework to size arrays of this type, and every slot starts as null.
            override fun newArray(size: Int): Array<CarAnalyticsData?> = arrayOfNulls(size)
        }
    }
}
