/*
 * Renders a block with an icon, a title and a money amount in one row, with a clickable details
 * link underneath. SydeRex lays out the column and hands the link to DetailsButton, which forwards
 * taps to onDetailsClick. Colors and typography come from the app theme. Strings and icons come
 * from the resource id holders.
 */
package tariff.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.DrawableIds
import ui.theme.CitydriveTheme as AppTheme
import kit.Text as AppText

import money.Money

import app.compose.StringIds as TariffStringRes

@Composable
fun SydeRex(money: Money, onDetailsClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The null content description marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(DrawableIds.sydeRexIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the title all the leftover width, which keeps the amount pushed to
            // the row's end.
            AppText(
                text = stringResource(TariffStringRes.sydeRexTitle),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.body
            )
            // The amount is shown with Money's own toString, so its formatting depends entirely on
            // that type.
            AppText(
                text = money.toString(),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.subtitle1
            )
        }
        Spacer(Modifier.height(5.dp))
        DetailsButton(onDetailsClick)
    }
}

@Composable
private fun DetailsButton(onClick: () -> Unit) {
    // The whole row, text and icon together, is the tap target. The test tag lets UI tests find
    // it.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .testTag("TariffTestTags.SydeRexDetailsButton"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = stringResource(TariffStringRes.sydeRexDetails),
            color = AppTheme.colors.text.actionSecondary,
            style = AppTheme.typography.body
        )
        Icon(
            painter = painterResource(DrawableIds.icDetails),
            contentDescription = null,
            tint = AppTheme.colors.icon.accent
        )
    }
}
