/*
 * Parcelable error payload with the same Gson field names as ErrorResponse, but as a plain class,
 * so it has no generated equals, copy or componentN functions. It extends Exception, so it can be
 * thrown and caught while also being passed between Android components through a Parcel. The
 * layout writes the primitives first, then the strings, and puts a presence flag before each
 * nullable nested value. The CREATOR reads in the same sequence, so any added field must be
 * written and read at the same position.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ErrorResponseAlternative(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("message")
    override val message: String? = null,

    @SerializedName("actions")
    val actions: List<ActionResponse>? = emptyList(),

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("button")
    val button: ErrorButtonResponse? = null
) : Exception(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeInt(code)
        dest.writeString(text)
        dest.writeString(title)
        dest.writeString(message)

        // A null actions list writes only the 0 flag, whereas a list of two writes 1, then 2, then
        // the two encoded actions.
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(dest, flags)
            }
        }

        dest.writeString(type)
        dest.writeString(imageUrl)

        // The button follows the same flag scheme, so the reader can return null without consuming
        // any button data.
        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            button.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponseAlternative> {
        override fun createFromParcel(parcel: Parcel): ErrorResponseAlternative {
            return ErrorResponseAlternative(
                success = parcel.readInt() != 0,
                code = parcel.readInt(),
                text = parcel.readString(),
                title = parcel.readString(),
                message = parcel.readString(),
                actions = if (parcel.readInt() == 0) {
                    // A 0 flag means nothing more was written for the list, so no size is read.
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ActionResponse>(size)
                    repeat(size) {
                        list.add(ActionResponse.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                type = parcel.readString(),
                imageUrl = parcel.readString(),
                button = if (parcel.readInt() != 0) {
                    ErrorButtonResponse.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<ErrorResponseAlternative?> {
            return arrayOfNulls(size)
        }
    }
}
