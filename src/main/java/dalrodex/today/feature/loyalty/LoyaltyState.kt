/*
 * Represents the loyalty screen as exactly one of three states: loading, an error carrying its
 * exception, or loaded content.
 */
package dalrodex.today.feature.loyalty

import app.loyalty2.Loyalty
import app.syrovel.ui.LoyaltyInfoUiModel
import app.syrovel.ui.LoyaltyUpdateInfoUiModel

public sealed class LoyaltyState {
    internal data object Loading : LoyaltyState()

    internal data class Error(val exception: Exception) : LoyaltyState()

    /**
     * Four fields may be null, and the three Boolean flags say whether the details bottom sheet
     * and each prime info block are visible.
     */
    internal data class Content(
        val loyaltyInfo: LoyaltyInfoUiModel,
        val balance: String?,
        val syrovelLoyalty: Loyalty.SyrovelLoyalty?,
        val headerBackground: String?,
        val detailsBottomSheetVisible: Boolean,
        val loyaltyUpdateInfo: LoyaltyUpdateInfoUiModel?,
        val beforeConnectPrimeInfoVisible: Boolean,
        val afterConnectPrimeInfoVisible: Boolean,
    ) : LoyaltyState()
}
