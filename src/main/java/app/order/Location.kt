/*
 * Holds a place as a timestamp string, an address and a float latitude and longitude, parcelled as
 * two strings followed by two floats.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Location (
        @SerializedName("timestamp") private val timestamp: String,
        @SerializedName("address") private val address: String,
        @SerializedName("lat") private val lat: Float,
        @SerializedName("lon") private val lon: Float
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(timestamp)
        writeString(address)
        writeFloat(lat)
        writeFloat(lon)
    }

    // Reads in write order: timestamp, address, lat, lon. Swapping the two float reads would
    // silently switch the coordinates, and a null string read throws.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat()) {
    }

    // Naming the companion CREATOR yields the static field Android reads to rebuild a Location.
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
