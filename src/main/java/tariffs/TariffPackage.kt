/*
 * Holds a package's name and description, which Gson maps from the keys name and description, and
 * passes them between Android components as a Parcelable.
 */
package tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TariffPackage(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both strings may be null and are written in this order, so createFromParcel must read name
     * before description.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffPackage> =
            object : Parcelable.Creator<TariffPackage> {
                override fun createFromParcel(parcel: Parcel): TariffPackage {
                    return TariffPackage(
                        name = parcel.readString(),
                        description = parcel.readString()
                    )
                }

                override fun newArray(i: Int): Array<TariffPackage?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
