/*
 * Wraps an error reply's status, code, success flag and nested ErrorResponse for Gson and Parcel
 * transport. Each nullable field is written as a presence int, 0 for null and 1 for present, ahead
 * of its value. The creator checks each marker before reading further, so both sides must keep the
 * same field order.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class ErrorResponseCompat(
    @SerializedName("status") val status: Int,
    @SerializedName("code") val code: Int,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("error") val error: ErrorResponse?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponseCompat> = ErrorResponseCompatCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeInt(code)
        // Example: success = false writes 1 then 0, while null writes only 0, so the reader sees 0
        // and skips the value read.
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success) 1 else 0)
        }
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested ErrorResponse writes itself inline; its CREATOR must consume exactly
            // those values, or anything written after this object is misread.
            error.writeToParcel(dest, flags)
        }
    }

    class ErrorResponseCompatCreator : Parcelable.Creator<ErrorResponseCompat> {

        override fun createFromParcel(source: Parcel): ErrorResponseCompat {
            return ErrorResponseCompat(
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() != 0) ErrorResponse.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<ErrorResponseCompat?> = arrayOfNulls(size)
    }
}
