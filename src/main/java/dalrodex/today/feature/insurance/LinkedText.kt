/*
 * Holds text together with its list of styled links, written to a parcel by hand as the text, the
 * link count, and then each link in order.
 */
package dalrodex.today.feature.insurance

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class LinkedText(text: String,
                 placeholders: List<StyledLink>) : Parcelable {
    val text: String = text
        get() = field

    val placeholders: List<StyledLink> = placeholders
        get() = field

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // createFromParcel reads exactly this many StyledLink entries, so an empty list writes 0
        // and nothing is read back after it.
        dest.writeInt(placeholders.size)
        placeholders.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkedText> {
            override fun createFromParcel(src: Parcel): LinkedText {
                // Each link is read with the parcelize creator for StyledLink, matching the bare
                // writeToParcel calls used when writing.
                return LinkedText(src.readString()!!, List(src.readInt()) { parcelableCreator<StyledLink>().createFromParcel(src) })
            }

            override fun newArray(size: Int) = arrayOfNulls<LinkedText>(size)
        }
    }
}
