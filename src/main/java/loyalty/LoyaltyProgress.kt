/*
 * Holds a current and a total progress count as two ints and parcels them in that order, and
 * ProgressCreator reads them back the same way. LoyaltyBonusInfo writes these ints inline after
 * its presence flag, so the field order here also fixes that parcel layout.
 */
package loyalty

import android.os.Parcel
import android.os.Parcelable

/**
 * Neither value is checked, so negative values or a current value above the total are accepted as
 * given.
 */
class LoyaltyProgress(
    val currentProgress: Int,
    val totalProgress: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgress) return false

        if (currentProgress != other.currentProgress) return false
        if (totalProgress != other.totalProgress) return false

        return true
    }

    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so current 3 and total 10 give 31 * 3 + 10 = 103.
        var result = currentProgress.hashCode()
        result = 31 * result + totalProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyLvlProgressModel(" +
            "currentProgress=$currentProgress, " +
            "totalProgress=$totalProgress" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentProgress)
        dest.writeInt(totalProgress)
    }

    class ProgressCreator : Parcelable.Creator<LoyaltyProgress> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgress {
            // Named arguments are evaluated in source order, so current is read before total,
            // matching writeToParcel.
            return LoyaltyProgress(
                currentProgress = parcel.readInt(),
                totalProgress = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LoyaltyProgress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgress> = ProgressCreator()
    }
}
