/*
 * Wraps an optional Popup. Only the Popup can be written to a Parcel, as three strings in a fixed
 * order.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class StartBookingCar(
    val popup: Popup?
) {
    data class Popup(
        val title: String,
        val alertMessage: String,
        val description: String
    ) : Parcelable {
        /**
         * Reads title, alertMessage and description in write order. The !! throws if the parcel
         * holds a null string where a non-null one is expected.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(alertMessage)
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        class PopupCreator : Parcelable.Creator<Popup> {
            override fun createFromParcel(parcel: Parcel): Popup {
                return Popup(parcel)
            }

            override fun newArray(size: Int): Array<Popup?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposes PopupCreator as the static CREATOR the framework requires.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Popup> = PopupCreator()
        }
    }
}
