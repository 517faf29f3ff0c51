/*
 * Popup content that Gson reads from JSON and Android passes between components as a Parcelable.
 * writeToParcel writes the six nullable strings in constructor order, and Creator.createFromParcel
 * reads them back by position in that same order, so any change to one must be mirrored in the
 * other.
 */
package app.mellevio

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InfoPopup(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("close_button_text") val closeButtonText: String?,
    @SerializedName("confirm_button_text") val confirmButtonText: String?,
    @SerializedName("confirm_button_background_color") val confirmButtonBackgroundColor: String?
) : Parcelable {

    /**
     * Parcel keeps no field names, so reordering these writes would silently swap values when
     * createFromParcel reads them back.
     */
    override fun writeToParcel(writer: Parcel, flags: Int) {
        writer.writeString(title)
        writer.writeString(subtitle)
        writer.writeString(iconUrl)
        writer.writeString(closeButtonText)
        writer.writeString(confirmButtonText)
        writer.writeString(confirmButtonBackgroundColor)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InfoPopup> {
        override fun createFromParcel(parcel: Parcel): InfoPopup {
            return InfoPopup(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoPopup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoPopup> = Creator()
    }
}
