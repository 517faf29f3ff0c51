/*
 * Describes a piece of text with an optional text and icon URL and required color and font-style
 * strings, parcelled as four strings in declared order.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StyledText(
		@SerializedName("text") private val text: String?,
		@SerializedName("icon_url") private val iconUrl: String?,
		@SerializedName("color") private val color: String,
		@SerializedName("font_style") private val fontStyle: String

) : Parcelable {
    /**
     * text and iconUrl may read back as null, while color and fontStyle use !!, so a null there
     * throws NullPointerException.
     */
    constructor(source: Parcel) : this(
            source.readString() ,
            source.readString(),
            source.readString()!!,
            source.readString()!!
    )

    fun getColor(): String {
        return color
    }

    fun getFontStyle(): String {
        return fontStyle
    }

    fun getIconUrl(): String? {
        return iconUrl
    }

    fun getText(): String? {
        return text
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * DetailsRow and OrderDetails call this directly after their own presence flag, so these four
     * writes must stay in step with the constructor's four reads.
     */
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(text)
        writeString(iconUrl)
        writeString(color)
        writeString(fontStyle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyledText> = object : Parcelable.Creator<StyledText> {
            override fun createFromParcel(source: Parcel): StyledText {
                return StyledText(source)
            }

            override fun newArray(size: Int): Array<StyledText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
