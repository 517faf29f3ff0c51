/*
 * Error payload that is read from JSON through Gson names, is also an Exception, and can be sent
 * through an Android Parcel. writeToParcel and createFromParcel must keep exactly the same field
 * order: success and code as ints, then text, title and message, the optional actions list, type,
 * imageUrl, and the optional button. Each nullable nested value is preceded by a 0 or 1 flag, so
 * the reader knows whether to decode it.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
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
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (success) 1 else 0)
        dest.writeInt(code)
        dest.writeString(text)
        dest.writeString(title)
        dest.writeString(message)

        // Flag 0 marks a null list, which stays distinct from an empty one, written as 1 followed
        // by size 0.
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

        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            button.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorResponse {
            return ErrorResponse(
                success = parcel.readInt() != 0,
                code = parcel.readInt(),
                text = parcel.readString(),
                title = parcel.readString(),
                message = parcel.readString(),
                actions = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ActionResponse>(size)
                    // Reads exactly size items, each decoded by ActionResponse.CREATOR in the
                    // order they were written.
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

        override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
    }
}
