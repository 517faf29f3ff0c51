/*
 * Carries a badge in its raw received form, with every field a nullable string, including the two
 * colors. It is Parcelable, and its reads mirror its writes one for one.
 */
package app.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each multi-word field carries both a Gson and a kotlinx.serialization name, so either library
 * maps the same snake_case keys. The single-word keys already match their property names.
 */
@Serializable
class BadgeResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title_short") @SerialName("title_short") val titleShort: String?,
    @SerializedName("title_long") @SerialName("title_long") val titleLong: String?,
    @SerializedName("title_color") @SerialName("title_color") val titleColor: String?,
    @SerializedName("background_color") @SerialName("background_color") val backgroundColor: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("icon_url") @SerialName("icon_url") val iconUrl: String?
) : Parcelable {
    /**
     * This order is the contract with createFromParcel, and the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(titleShort)
        dest.writeString(titleLong)
        dest.writeString(titleColor)
        dest.writeString(backgroundColor)
        dest.writeString(deeplink)
        dest.writeString(iconUrl)
    }

    override fun describeContents() = 0

    class BadgeResponseCreator : Parcelable.Creator<BadgeResponse> {
        /**
         * Unlike Badge, nothing here asserts non-null. A field written as null comes back as null,
         * so callers must handle every field being absent.
         */
        override fun createFromParcel(parcel: Parcel) = BadgeResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BadgeResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeResponse> = BadgeResponseCreator()
    }
}
