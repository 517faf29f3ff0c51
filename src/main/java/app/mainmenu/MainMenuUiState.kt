/*
 * Holds the data the main menu screen is drawn from in one immutable snapshot. Loads that may not
 * have finished yet are nullable Results, where null means no outcome yet. One-shot outcomes such
 * as logout, account deletion and loyalty sign-in are held as plain fields.
 */
package app.mainmenu

import android.net.Uri
import app.car.booking.CyviRioData
import app.loyalty.BonusBalance
import app.menu.MainMenuItems
import app.config2.AppConfig2.Features.DoXGetY
import dalrodex.today.core.network.exception.BackendException

data class MainMenuUiState(
    val miniApps: List<ServiceItem>,
    val bonusBalance: Result<BonusBalance>?,
    val profile: Result<Profile>?,
    val notificationCount: Int,
    val doXGetY: DoXGetY?,
    val syrovelLoyaltyEnabled: Boolean,
    val menuItems: MainMenuItems,
    val versionName: String,
    val logout: Boolean,
    val accountDeletionResult: AccountDeletionResult?,
    val loyaltyAuthResult: LoyaltyAuthResult?,
    val cyviRio: CyviRioData?,
    val cyviRioUrl: Uri?,
    val cyviRioVisible: Boolean,
    val showRidesBlockedDialog: Boolean,
    val newBadge: Boolean,
    val hideBottomSheet: Boolean,
) {
    /**
     * Set once when the object is built, so each copy() recomputes it. It is true only when the
     * first AutoItem in miniApps is primary. With no AutoItem the chain yields null, and null ==
     * true gives false.
     */
    val hasBadgedMiniApp: Boolean = miniApps
        .filterIsInstance<ServiceItem.AutoItem>()
        .firstOrNull()
        ?.isPrimary == true

    /**
     * Initial, Success and Error are the only outcomes. A null field means no deletion attempt is
     * being tracked.
     */
    sealed class AccountDeletionResult {
        data object Initial : AccountDeletionResult()

        data class Success(val message: String) : AccountDeletionResult()

        data class Error(val error: BackendException) : AccountDeletionResult()
    }

    enum class LoyaltyAuthResult {
        SUCCESS, ERROR
    }
}
