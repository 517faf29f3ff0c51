/*
 * Pairs an optional left and right StyledText into one row. When parcelled, each side is preceded
 * by a 0/1 presence flag, and the Parcel constructor reads the flags back in the same order.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailsRow(
		@SerializedName("left") private val left: StyledText?,
		@SerializedName("right") private val right: StyledText?

) : Parcelable{
    /**
     * Each side starts with an int flag: 0 means null with nothing following, and any other value
     * means a StyledText follows.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else StyledText.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else StyledText.CREATOR.createFromParcel(source)
    )

    fun getLeft(): StyledText? {
        return left
    }

    fun getRight(): StyledText? {
        return right
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OrderDetalizationRow(left=$left, right=$right)"
    }

    /**
     * For left = null and right set, the parcel receives 0, then 1, then the right StyledText's
     * four strings.
     */
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        if (left == null) {
            writeInt(0)
        } else {
            writeInt(1)
            left.writeToParcel(this, flags)
        }
        if (right == null) {
            writeInt(0)
        } else {
            writeInt(1)
            right.writeToParcel(this, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds the creator to
         * rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsRow> = object : Parcelable.Creator<DetailsRow> {
            override fun createFromParcel(source: Parcel): DetailsRow {
                return DetailsRow(source)
            }

            override fun newArray(size: Int): Array<DetailsRow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
