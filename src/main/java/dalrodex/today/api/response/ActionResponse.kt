/*
 * Gson fills both nullable strings from JSON. writeToParcel writes text, then link, and CREATOR
 * rebuilds the object by reading them back in that same order.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One action of an error answer: the text shown and the link it opens.
 */
data class ActionResponse(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("link")
    val link: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<ActionResponse> {
        /**
         * The reads are positional, so their order must match writeToParcel; swapped, the link
         * would land in text.
         */
        override fun createFromParcel(parcel: Parcel): ActionResponse =
            ActionResponse(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ActionResponse?> = arrayOfNulls(size)
    }
}
