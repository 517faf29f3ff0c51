/*
 * Holds a title, a description, optional progress and a list of groups of bonus items, and
 * flattens them to a Parcel and back. writeToParcel writes the fields in a fixed order, and
 * BonusInfoCreator reads them in exactly that order, handing progress and items to their own
 * CREATORs, so both sides must change together. Equality and hash cover all four fields, including
 * the nested lists.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

class LoyaltyBonusInfo(
    val title: String,
    val description: String,
    val progress: LoyaltyProgress?,
    val bonusList: List<List<LoyaltyBonusItem>>,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyBonusInfo) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (progress != other.progress) return false
        if (bonusList != other.bonusList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + bonusList.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyBonusInfoUIModel(" +
            "title=$title, " +
            "description=$description, " +
            "progress=$progress, " +
            "bonusList=$bonusList" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // Presence flag, followed by the progress fields when present
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            progress.writeToParcel(dest, flags)
        }
        // Writes the outer count, then each group's size followed by its items; for example,
        // groups [[a, b], [c]] become 2, 2, a, b, 1, c.
        dest.writeInt(bonusList.size)
        bonusList.forEach { list ->
            dest.writeInt(list.size)
            list.forEach { btm -> btm.writeToParcel(dest, flags) }
        }
    }

    class BonusInfoCreator : Parcelable.Creator<LoyaltyBonusInfo> {
        override fun createFromParcel(parcel: Parcel): LoyaltyBonusInfo {
            // Both strings are non-null asserted, so a null string in the parcel throws a
            // NullPointerException instead of producing an instance.
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            // Reads the presence flag written above; any non-zero value means the two progress
            // ints follow in the stream.
            val progress: LoyaltyProgress? =
                if (parcel.readInt() == 0) null else LoyaltyProgress.CREATOR.createFromParcel(parcel)
            val bonusInfoModelSize = parcel.readInt()
            val bonusList = mutableListOf<List<LoyaltyBonusItem>>()
            // Rebuilds the groups in the order they were written, and each inner count decides how
            // many items belong to that group.
            repeat(bonusInfoModelSize) {
                val bonusItemModelSize = parcel.readInt()
                val list = mutableListOf<LoyaltyBonusItem>()
                repeat(bonusItemModelSize) {
                    list.add(LoyaltyBonusItem.CREATOR.createFromParcel(parcel))
                }
                bonusList.add(list)
            }

            return LoyaltyBonusInfo(title, description, progress, bonusList)
        }

        override fun newArray(size: Int): Array<LoyaltyBonusInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyBonusInfo> = BonusInfoCreator()
    }
}
