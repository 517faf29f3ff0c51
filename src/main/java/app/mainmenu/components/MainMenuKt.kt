/*
 * Builds the main menu screen in Compose: a fixed drag handle above a scrolling pane with mini
 * apps, a block shown only after loading, profile, balances, menu items and the version line.
 * MainMenu reads everything from one MainMenuUiState and hands down only callbacks, so every user
 * action leaves through those lambdas and no state is kept here. The caller owns the ScrollState
 * and so controls the scroll position. A spacer sized to the navigation bar ends the pane so the
 * last row can scroll clear of it.
 */
package app.mainmenu.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.DragHandle
import app.mainmenu.MainMenuUiState
import app.mainmenu.ServiceItem
import loyalty.model.LoyaltyLink
import app.menu.MainMenuItem
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun MainMenu(
    scrollState: ScrollState,
    addon: MainMenuUiState,
    showLoading: Boolean,
    launchMiniApp: (ServiceItem) -> Unit,
    navigateToLoyalty: (LoyaltyLink) -> Unit,
    navigateToBalance: () -> Unit,
    retryProfile: () -> Unit,
    openNotifications: () -> Unit,
    logout: () -> Unit,
    deleteAccount: () -> Unit,
    navigateToCyviRio: () -> Unit,
    togglePhotoSaving: (Boolean) -> Unit,
    navigateToMenuItem: (MainMenuItem.Regular) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the inner column scrolls, so the drag handle stays in place while the content moves.
    Column(
        modifier = modifier
            .testTag("MainMenuTestTags.SCREEN")
            .background(AppTheme.colors.background.primary),
    ) {
        // The handle uses the primary stroke colour at 20% opacity.
        DragHandle(AppTheme.colors.stroke.primary.copy(alpha = 0.2f))
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .testTag("MainMenuTestTags.Pane"),
        ) {
            MiniApps(addon.miniApps, showLoading, addon.newBadge, launchMiniApp)
            // The shared lambda is hidden while showLoading is true and animates in when it turns
            // false, then out again if loading starts.
            AnimatedVisibility(visible = !showLoading, content = MainMenuSingletons.composableLambda)
            Spacer(modifier = Modifier.height(32.dp))
            Content(
                addon = addon,
                navigateToBalance = navigateToBalance,
                retryProfile = retryProfile,
                openNotifications = openNotifications,
                logout = logout,
                deleteAccount = deleteAccount,
                navigateToLoyalty = navigateToLoyalty,
                navigateToCyviRio = navigateToCyviRio,
                togglePhotoSaving = togglePhotoSaving,
                navigateToMenuItem = navigateToMenuItem,
            )

            // The navigation-bar inset plus the 14 dp below it form the bottom padding, so the
            // version text is not left under the system bar.
            BottomInsetSpacer()
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}

@Composable
private fun Content(
    addon: MainMenuUiState,
    navigateToBalance: () -> Unit,
    retryProfile: () -> Unit,
    openNotifications: () -> Unit,
    logout: () -> Unit,
    deleteAccount: () -> Unit,
    navigateToLoyalty: (LoyaltyLink) -> Unit,
    navigateToCyviRio: () -> Unit,
    togglePhotoSaving: (Boolean) -> Unit,
    navigateToMenuItem: (MainMenuItem.Regular) -> Unit,
) {
    // The 20 dp gap separates header, the middle group and version; the inner 8 dp gap tightens
    // balances and menu items.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // The profile row gets the notification count as well as callbacks to retry a failed
        // profile load and to open notifications.
        Profile(addon.profile, addon.notificationCount, retryProfile, openNotifications)
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The balance is taken from the loaded profile; a failed result is passed on as is
            Balances(
                addon.bonusBalance,
                addon.profile?.map { it.balance },
                addon.syrovelLoyaltyEnabled,
                navigateToLoyalty,
                navigateToBalance,
            )
            // The safe call passes null remaining rides when cyviRio is absent.
            MenuItems(
                addon.menuItems,
                addon.cyviRio?.remainingRides,
                navigateToMenuItem,
                logout,
                deleteAccount,
                navigateToCyviRio,
                togglePhotoSaving,
            )
        }
        // The outer 20 dp gap separates the version line from the balance and menu group.
        AppVersionInfo(addon.versionName)
    }
}

@Composable
private fun AppVersionInfo(
    versionName: String,
) {
    // The label and version are joined by one space: a label of Version and a versionName of 1.2
    // give Version 1.2.
    Text(
        text = stringResource(R.string.version) + " " + versionName,
        modifier = Modifier.testTag("MainMenuTestTags.Version"),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body,
    )
}

@Composable
internal fun BottomInsetSpacer() {
    // The height follows the bottom navigation-bar inset, so it is zero where no such bar is
    // present.
    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}
