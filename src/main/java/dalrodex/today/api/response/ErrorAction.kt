/*
 * Holds a text and URL pair read from JSON and carries it between Android components as a
 * Parcelable, writing both strings in a fixed order.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class ErrorAction(
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorAction> = ErrorActionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }

    class ErrorActionCreator : Parcelable.Creator<ErrorAction> {

        /**
         * Reads must keep writeToParcel's order, text first and then url; either may come back
         * null.
         */
        override fun createFromParcel(source: Parcel): ErrorAction {
            return ErrorAction(
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorAction?> = arrayOfNulls(size)
    }
}
