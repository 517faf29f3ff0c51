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
import app.menu.MenuItem
import app.mainmenu.resources.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun MainMenu(
    scrollState: ScrollState,
    addon: MainMenuUiState,
    showLoading: Boolean,
    appsCount: Int,
    launchMiniApp: (ServiceItem) -> Unit,
    navigateToLoyalty: (LoyaltyLink) -> Unit,
    navigateToProfile: () -> Unit,
    logout: () -> Unit,
    navigateToBalance: () -> Unit,
    hideBalanceBadge: () -> Unit,
    navigateToCyviRio: () -> Unit,
    hideCyviRioBadge: (Int?) -> Unit,
    needShow: Boolean,
    navigateToMore: () -> Unit,
    navigateToMenuItem: (MenuItem.MenuNavigation) -> Unit,
    sendLoyaltyLogs: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .testTag("MainMenuTestTags.SCREEN")
            .background(AppTheme.colors.background.main),
    ) {
        // The handle line uses the theme line colour at 20% opacity.
        DragHandle(AppTheme.colors.line.main.copy(alpha = 0.2f))
        // Only this inner column scrolls; the drag handle stays fixed above it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .testTag("MainMenuTestTags.Pane"),
        ) {
            MiniApps(
                addon.services,
                showLoading,
                appsCount,
                addon.loyaltyEnabled,
                addon.bonusBalance,
                addon.showAllServices,
                launchMiniApp,
                hideBalanceBadge,
            )
            // The spacer animates in once loading ends, so the menu content slides down rather
            // than jumping when the mini apps finish loading.
            AnimatedVisibility(visible = !showLoading) {
                BottomInsetSpacer()
            }
            Spacer(modifier = Modifier.height(32.dp))
            Content(
                addon = addon,
                navigateToBalance = navigateToBalance,
                logout = logout,
                navigateToLoyalty = navigateToLoyalty,
                navigateToProfile = navigateToProfile,
                hideCyviRioBadge = hideCyviRioBadge,
                navigateToCyviRio = navigateToCyviRio,
                needShow = needShow,
                navigateToMenuItem = navigateToMenuItem,
                navigateToMore = navigateToMore,
                sendLoyaltyLogs = sendLoyaltyLogs,
            )

            // This inset spacer is unconditional, so the final item clears the navigation bar even
            // while loading.
            BottomInsetSpacer()
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}

@Composable
private fun Content(
    addon: MainMenuUiState,
    navigateToBalance: () -> Unit,
    logout: () -> Unit,
    navigateToLoyalty: (LoyaltyLink) -> Unit,
    navigateToProfile: () -> Unit,
    hideCyviRioBadge: (Int?) -> Unit,
    navigateToCyviRio: () -> Unit,
    needShow: Boolean,
    navigateToMenuItem: (MenuItem.MenuNavigation) -> Unit,
    navigateToMore: () -> Unit,
    sendLoyaltyLogs: (Boolean) -> Unit,
) {
    // The 20 dp gap separates header, the middle group and version; the inner 8 dp gap tightens
    // balances, badge, banner and menu items.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        ProfileHeader(addon.profile, addon.profileHeader, navigateToBalance, logout)
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The balance is taken from the loaded profile; a failed result is passed on as is
            Balances(
                addon.bonusBalance,
                addon.profile?.map { it.balance },
                addon.loyaltyEnabled,
                navigateToLoyalty,
                navigateToProfile,
            )
            // The badge shows only when one exists, has not been dismissed and the feature is
            // available; any false condition hides it entirely.
            if (addon.cyviRioBadge != null && !addon.cyviRioBadge.isDismissed && addon.isCyviRioAvailable) {
                // The lambda is remembered against the whole state, so it is rebuilt whenever any
                // field of addon changes, not just the badge.
                val onBadgeClick = remember(hideCyviRioBadge, addon) {
                    { hideCyviRioBadge(addon.cyviRioBadge.id) }
                }
                CyviRioBadge(addon.cyviRioBadge.id, onBadgeClick)
            }
            // The banner is independent of the badge; both can show at once when both are present.
            addon.cyviRioBanner?.let { banner ->
                CyviRioBanner(banner.title, banner.description, navigateToCyviRio)
            }
            MenuItems(
                addon.menu.items,
                addon.menu.moreItems,
                needShow,
                navigateToMenuItem,
                navigateToMore,
                sendLoyaltyLogs,
            )
        }
        AppVersionInfo(addon.appVersion)
    }
}

@Composable
private fun AppVersionInfo(
    versionName: String,
) {
    // The label and version are joined with a single space, giving for example "Version 1.2.3".
    Text(
        text = stringResource(R.string.version) + " " + versionName,
        modifier = Modifier.testTag("MainMenuTestTags.Version"),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body,
    )
}

@Composable
private fun BottomInsetSpacer() {
    // The spacer height follows the navigation bar inset, which is zero when the platform reports
    // no bar.
    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}
