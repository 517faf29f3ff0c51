/*
 * Holds a ready-to-show badge and lets Android pass it between components as a Parcelable. The
 * colors are already ints here. Its seven fields are written and read back through CREATOR in one
 * fixed order.
 */
package app.badge

import android.os.Parcel
import android.os.Parcelable

class Badge(
    private val id: String,
    val titleShort: String,
    val titleLong: String,
    val titleColor: Int,
    val backgroundColor: Int,
    val deeplink: String,
    val iconUrl: String
) : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel. Swapping any two calls
     * would assign values to the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(titleShort)
        dest.writeString(titleLong)
        dest.writeInt(titleColor)
        dest.writeInt(backgroundColor)
        dest.writeString(deeplink)
        dest.writeString(iconUrl)
    }

    override fun describeContents() = 0

    class BadgeCreator : Parcelable.Creator<Badge> {
        /**
         * Each !! throws if a string slot reads back null, so every string field must have been
         * written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Badge(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Badge>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = BadgeCreator()
    }
}
