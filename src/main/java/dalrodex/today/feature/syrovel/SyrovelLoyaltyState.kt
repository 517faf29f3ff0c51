/*
 * Models the loyalty screen as loading, a failure that carries its exception, or content. The
 * content state holds flags for the action button, an optional login link, an error toast, an
 * error screen and closing.
 */
package dalrodex.today.feature.syrovel

import android.net.Uri
import syrovel.loyalty.ui.SyrovelLoyaltyInfoUiModel as LoyaltyInfoUiModel

sealed class SyrovelLoyaltyState {
    data object Loading : SyrovelLoyaltyState()
    data class Error(val exception: Exception) : SyrovelLoyaltyState()
    data class Content(
        val syrovelLoyaltyInfo: LoyaltyInfoUiModel,
        val actionButtonEnabled: Boolean,
        val actionButtonLoading: Boolean,
        val sidLoginUri: Uri?,
        val dismiss: Boolean,
        val showErrorToast: Boolean,
        val showErrorScreen: Boolean
    ) : SyrovelLoyaltyState()
}
