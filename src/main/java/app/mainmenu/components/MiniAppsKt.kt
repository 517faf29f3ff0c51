/*
 * Draws the top-of-menu services from one mixed list: ServiceType items go into a grid and each
 * AutoItem follows as a wide button. While showLoading is true, three shimmer boxes are drawn
 * instead. A tap hands the tapped item to launchMiniApp, and newBadge decides whether a new
 * AutoItem gets the extra label.
 */
package app.mainmenu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mainmenu.ServiceItem
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

/**
 * The services on top of the menu: the fixed services in a grid, then each partner mini app (My
 * Auto) as a wide button. While the config loads, placeholders stand in their place. An item marked
 * new carries the "new" label until the highlighted mini app is opened.
 */
@Composable
internal fun MiniApps(
    services: List<ServiceItem>,
    showLoading: Boolean,
    newBadge: Boolean,
    launchMiniApp: (ServiceItem) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // While loading, three 84×64 dp shimmer boxes replace everything, and return@Column ends
        // the column's content, so services is not read at all.
        if (showLoading) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                repeat(3) { ShimmerBox(modifier = Modifier.size(width = 84.dp, height = 64.dp)) }
            }
            return@Column
        }
        Grid {
            // Only ServiceType items enter the grid, in list order; each is an 88 dp cell whose
            // tap passes that same item to launchMiniApp.
            services.filterIsInstance<ServiceItem.ServiceType>().forEach { service ->
                Column(
                    modifier = Modifier
                        .width(88.dp)
                        .clickable { launchMiniApp(service) }
                        .testTag("MainMenuTestTags.MiniApp"),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon has no content description, so accessibility services rely on the
                    // title text below it.
                    Image(painterResource(service.iconId), contentDescription = null, modifier = Modifier.size(40.dp))
                    Text(
                        text = stringResource(service.titleId),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.caption1,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // AutoItem entries follow the grid as buttons. A title T becomes "T · " plus the menu_new
        // string only when both isNew and newBadge are true; otherwise it stays T.
        services.filterIsInstance<ServiceItem.AutoItem>().forEach { app ->
            val title = if (app.isNew && newBadge) app.title + " · " + stringResource(R.string.menu_new) else app.title
            IconTextButton(title, app.iconUrl) { launchMiniApp(app) }
        }
    }
}
