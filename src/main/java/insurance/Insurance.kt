package insurance

import android.os.Parcel
import android.os.Parcelable

/**
 * An insurance of the active order as the order's details list it (title, text in its colour, the
 * icon and whether it is on, off or free); parcelled inside the tariff summaries.
 */
data class Insurance(
    val title: String,
    val text: String,
    val textColor: String,
    val description: String?,
    val iconUrl: String?,
    val state: State?,
) : Parcelable {
    enum class State { ON, OFF, FREE }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        parcel.writeString(state?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Insurance> = object : Parcelable.Creator<Insurance> {
            override fun createFromParcel(parcel: Parcel) = Insurance(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()?.let(State::valueOf),
            )

            override fun newArray(size: Int): Array<Insurance?> = arrayOfNulls(size)
        }
    }
}
