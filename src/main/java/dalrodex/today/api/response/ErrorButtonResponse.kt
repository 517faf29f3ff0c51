/*
 * Gson fills the four nullable strings from JSON. writeToParcel writes label, background, link and
 * action in that order, and CREATOR rebuilds the object by reading them back positionally.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The button of an error answer: its label and background, and the link or action it opens.
 */
data class ErrorButtonResponse(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("background")
    val background: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("action")
    val action: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(background)
        dest.writeString(link)
        dest.writeString(action)
    }

    companion object CREATOR : Parcelable.Creator<ErrorButtonResponse> {
        /**
         * Kotlin evaluates the arguments left to right, so the four reads fill label, background,
         * link and action. A new field must take the same place in both methods.
         */
        override fun createFromParcel(parcel: Parcel): ErrorButtonResponse = ErrorButtonResponse(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<ErrorButtonResponse?> = arrayOfNulls(size)
    }
}
