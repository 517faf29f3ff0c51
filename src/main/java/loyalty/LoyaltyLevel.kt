/*
 * Describes one loyalty level by its image URL, whether it is the user's current level, and its
 * bonus info. Equality and hash cover all three fields. Unlike the types it holds, it is not
 * Parcelable.
 */
package loyalty

class LoyaltyLevel(
    val imgUrl: String,
    val isCurrentUserLevel: Boolean,
    val bonusInfo: LoyaltyBonusInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyLevel) return false

        if (imgUrl != other.imgUrl) return false
        if (isCurrentUserLevel != other.isCurrentUserLevel) return false
        if (bonusInfo != other.bonusInfo) return false

        return true
    }

    /**
     * The nested term calls LoyaltyBonusInfo.hashCode, so equal bonus info gives equal hashes.
     */
    override fun hashCode(): Int {
        var result = imgUrl.hashCode()
        result = 31 * result + isCurrentUserLevel.hashCode()
        result = 31 * result + bonusInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyLvlInfoUIModel(" +
            "imgUrl=$imgUrl, " +
            "isCurrentUserLevel=$isCurrentUserLevel, " +
            "bonusInfo=$bonusInfo" +
            ")"
    }
}
