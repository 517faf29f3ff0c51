/*
 * Holds one address entry (title, subtitle, coordinates) and writes it to an Android Parcel; the
 * nested creator rebuilds it by reading the fields back in the same order.
 */
package carlocation3

import android.os.Parcel
import android.os.Parcelable

data class AddressItemState(val title: String, val subtitle: String, val lat: Double, val lon: Double) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subtitle)
            writeDouble(lat)
            writeDouble(lon)
        }
    }

    class AddressItemCreator : Parcelable.Creator<AddressItemState> {
        override fun createFromParcel(parcel: Parcel): AddressItemState {
            // Reads must match the writeToParcel order exactly: two strings, then lat, then lon; a
            // null string read throws because of the non-null assertions.
            return AddressItemState(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                lat = parcel.readDouble(),
                lon = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AddressItemState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressItemState> = AddressItemCreator()
    }
}
