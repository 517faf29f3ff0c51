/*
 * Builds one row per menu entry with a single composable lambda shared by both lists, so the
 * primary and secondary lists look alike and differ only in their contents. The row's look and
 * click target depend on the entry's type: the sign-in card, a switch row, or a clickable text row
 * titled by titleOf. Rows hold no state of their own; the switch and badges reflect the items
 * passed in.
 */
package app.mainmenu.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.MainMenuItem
import app.menu.MainMenuItems
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

/**
 * The menu's entries, the primary list above the secondary one. A regular entry opens its screen
 * through [navigateToMenuItem], except Logout and DeleteAccount, which have their own callbacks;
 * CyviRio shows its sign-in card and the photo-saving entry its switch.
 */
@Composable
internal fun MenuItems(
    items: MainMenuItems,
    ridesCount: Int?,
    navigateToMenuItem: (MainMenuItem.Regular) -> Unit,
    logout: () -> Unit,
    deleteAccount: () -> Unit,
    navigateToCyviRio: () -> Unit,
    togglePhotoSaving: (Boolean) -> Unit,
) {
    // Declared once and called for every item of both lists.
    val entry: @Composable (MainMenuItem) -> Unit = { item ->
        when (item) {
            // ridesCount is passed to the card as given, null included.
            MainMenuItem.CyviRio -> CyviRioLogin(ridesCount, navigateToCyviRio)
            is MainMenuItem.SavePhotoPreference -> Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.menu_save_photos),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body,
                )
                // The switch shows item.enabled and only reports the new value to
                // togglePhotoSaving. It flips on screen only when items come back with the changed
                // flag.
                Switch(checked = item.enabled, onCheckedChange = togglePhotoSaving)
            }
            is MainMenuItem.Regular -> {
                // Logout and DeleteAccount get their own callbacks. Every other regular entry is
                // handed to navigateToMenuItem.
                val onClick: () -> Unit = when (item) {
                    MainMenuItem.Regular.Logout -> logout
                    MainMenuItem.Regular.DeleteAccount -> deleteAccount
                    else -> ({ navigateToMenuItem(item) })
                }
                // The new badge shows only for PromoCodes or Useful entries whose isNew is true.
                val isNew = (item as? MainMenuItem.Regular.PromoCodes)?.isNew == true || (item as? MainMenuItem.Regular.Useful)?.isNew == true
                // The whole row is the click target, padding included, because clickable comes
                // before padding.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Only Logout uses the critical text colour.
                    Text(
                        text = stringResource(titleOf(item)),
                        color = if (item == MainMenuItem.Regular.Logout) AppTheme.colors.text.critical else AppTheme.colors.text.primary,
                        style = AppTheme.typography.body,
                    )
                    if (isNew) {
                        Text(text = stringResource(R.string.menu_new), color = AppTheme.colors.text.action, style = AppTheme.typography.caption1)
                    }
                }
            }
        }
    }
    Column(modifier = Modifier.testTag("MainMenuTestTags.Items")) {
        items.primary.forEach { entry(it) }
        // A fixed 20 dp gap separates the two lists, even when one of them is empty.
        Spacer(modifier = Modifier.height(20.dp))
        items.secondary.forEach { entry(it) }
    }
}

/**
 * There is no else branch, so each new Regular entry needs a title here before this compiles.
 */
private fun titleOf(item: MainMenuItem.Regular): Int = when (item) {
    // Support and SupportWebView share one title, as do Insurances and InsurancesV2 below.
    MainMenuItem.Regular.Support, is MainMenuItem.Regular.SupportWebView -> R.string.menu_support
    MainMenuItem.Regular.PaymentMethods -> R.string.menu_payment_methods
    MainMenuItem.Regular.AldeNex -> R.string.menu_trips
    MainMenuItem.Regular.Penalties -> R.string.menu_penalties
    MainMenuItem.Regular.Refuel -> R.string.menu_refuel
    MainMenuItem.Regular.FavoriteLocation -> R.string.menu_favorite_locations
    MainMenuItem.Regular.Reputation -> R.string.menu_reputation
    MainMenuItem.Regular.Zones -> R.string.menu_zones
    is MainMenuItem.Regular.PromoCodes -> R.string.menu_promo_codes
    is MainMenuItem.Regular.Useful -> R.string.menu_useful
    MainMenuItem.Regular.Insurances, MainMenuItem.Regular.InsurancesV2 -> R.string.menu_insurances
    MainMenuItem.Regular.ValnoVia -> R.string.menu_night_parking
    MainMenuItem.Regular.Faq -> R.string.menu_faq
    MainMenuItem.Regular.Agreement -> R.string.menu_agreement
    MainMenuItem.Regular.NotificationSettings -> R.string.menu_notification_settings
    MainMenuItem.Regular.Logout -> R.string.menu_logout
    MainMenuItem.Regular.DeleteAccount -> R.string.menu_delete_account
}
