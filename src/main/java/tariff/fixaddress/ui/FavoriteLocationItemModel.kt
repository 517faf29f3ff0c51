/*
 * A favorite-location row for the address list, made Parcelable by hand. writeToParcel and the
 * creator must handle the fields in exactly the same order and form, or every field read after a
 * mismatch is misread.
 */
package tariff.fixaddress.ui

import android.os.Parcel
import android.os.Parcelable

internal data class FavoriteLocationItemModel(
    override val title: String,
    override val subtitle: String,
    override val lat: Double,
    override val lon: Double,
    val position: Int,
    override val promoted: Boolean?,
    val cashbackPercent: String?,
    val icon: String?,
) : AddressModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteLocationItemModel> = FavoriteLocationItemModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(title)
        writeString(subtitle)
        writeDouble(lat)
        writeDouble(lon)
        writeInt(position)
        // A leading flag tells whether promoted is present
        if (promoted == null) {
            // Encoding: null is written as 0, true as 1 then 1, and false as 1 then 0.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (promoted) 1 else 0)
        }
        writeString(cashbackPercent)
        writeString(icon)
    }

    private class FavoriteLocationItemModelCreator :
        Parcelable.Creator<FavoriteLocationItemModel> {
        override fun createFromParcel(source: Parcel): FavoriteLocationItemModel = source.run {
            FavoriteLocationItemModel(
                title = readString().orEmpty(),
                subtitle = readString().orEmpty(),
                lat = readDouble(),
                lon = readDouble(),
                position = readInt(),
                promoted = if (readInt() == 0) null else readInt() != 0,
                cashbackPercent = readString(),
                icon = readString(),
            )
        }

        override fun newArray(size: Int): Array<FavoriteLocationItemModel?> = arrayOfNulls(size)
    }
}
