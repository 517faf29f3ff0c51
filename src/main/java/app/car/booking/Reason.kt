/*
 * Holds a nullable title and body that can be passed through an Android Parcel. Both are written
 * and read in the same order, title first.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class Reason(
    val title: String?,
    val body: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason {
            return Reason(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Reason?> {
            return arrayOfNulls(size)
        }
    }

}
