/*
 * Holds a car's number, model and image strings, which Gson fills by the serialized names, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same three-string order.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Car(
		@SerializedName("number") private val number: String,
		@SerializedName("model") private val model: String,
		@SerializedName("image") private val image: String

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        writeString(model)
        writeString(image)
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them, and a null read throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    companion object CREATOR : Parcelable.Creator<Car> {
        override fun createFromParcel(parcel: Parcel): Car {
            return Car(parcel)
        }

        override fun newArray(size: Int): Array<Car?> {
            return arrayOfNulls(size)
        }
    }

}
