/*
 * Carries an optional title and text as a Parcelable so it can pass between Android components.
 */
package app.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TextBlock(
    @SerializedName("title")
    val title: String?,

    @SerializedName("text")
    val text: String?
) : Parcelable {

    class TextBlockCreator : Parcelable.Creator<TextBlock> {
        override fun createFromParcel(parcel: Parcel): TextBlock {
            return TextBlock(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextBlock?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title before text; createFromParcel reads in the same order, so changing either side
     * swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextBlock> = TextBlockCreator()
    }
}
