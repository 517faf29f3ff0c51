/*
 * Pairs a title with a subtitle and writes them to a Parcel as two strings, which BonusItemCreator
 * reads back in the same order. LoyaltyBonusInfo relies on this when it serializes each item
 * inside its groups.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

class LoyaltyBonusItem(
    val title: String,
    val subTitle: String
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyBonusItem) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyBonusItemInfoModel(" +
            "title=$title, " +
            "subTitle=$subTitle" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
    }

    class BonusItemCreator : Parcelable.Creator<LoyaltyBonusItem> {
        /**
         * The two named arguments are evaluated in source order, so title takes the first string;
         * both reads are non-null asserted and throw on a null string.
         */
        override fun createFromParcel(parcel: Parcel): LoyaltyBonusItem {
            return LoyaltyBonusItem(
                title = parcel.readString()!!,
                subTitle = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoyaltyBonusItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static field, so LoyaltyBonusInfo's creator can reach it as LoyaltyBonusItem.CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyBonusItem> = BonusItemCreator()
    }
}
