package app.loyalty

/**
 * Every field is nullable, so callers must handle a response where balance, Syrovel data or the
 * program are absent.
 */
data class BonusBalance(
    val balance: String?,
    val syrovelLoyalty: SyrovelLoyalty?,
    val loyaltyProgram: LoyaltyProgram?
) {
    data class SyrovelLoyalty(
        val title: String?,
        val subtitle: String?,
        val iconUrl: String?,
        val deeplink: String?,
        val state: SyrovelState,
        val details: Details?
    ) {
        data class Details(
            val imageUrl: String?,
            val title: String?,
            val subtitle: String?,
            val buttonTitle: String?
        )

        /**
         * Unlike the other Syrovel fields, state is non-null, so every SyrovelLoyalty carries one
         * of these four values.
         */
        enum class SyrovelState {
            READY,
            PARTICIPANT,
            REFUSED,
            FAILED
        }
    }

    enum class LoyaltyProgram {
        DRIVE_BONUSES,
        SYROVEL,
        NONE
    }
}
