/*
 * Describes a button with a title, two colors and an optional URL, decoded from JSON and passed
 * through Parcels. writeToParcel writes the four strings in declaration order, and the creator
 * reads them back in that order.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class ErrorButton(
    @SerializedName("title") val title: String,
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("url") val url: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorButton> = ErrorButtonCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(backgroundColor)
        dest.writeString(textColor)
        dest.writeString(url)
    }

    class ErrorButtonCreator : Parcelable.Creator<ErrorButton> {

        /**
         * The first three reads use !! because those properties are non-null, so a null there
         * throws NullPointerException; url may stay null.
         */
        override fun createFromParcel(source: Parcel): ErrorButton {
            return ErrorButton(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorButton?> = arrayOfNulls(size)
    }
}
