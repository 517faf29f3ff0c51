/*
 * Shows a tappable reputation row: a localized title taking the spare width, a badge built from
 * the current, min and max reputation values, and a forward arrow. A tap anywhere on the row calls
 * onClick.
 */
package tariff.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tariff4.Reputation
import app.ui.component.ReputationBadge
import ui.theme.CitydriveTheme as AppTheme
import app.compose.StringIds
import kit.Text as AppText
import app.compose.DrawableIds

@Composable
fun Reputation(
    reputation: Reputation,
    onClick: () -> Unit
) {
    // clickable is applied before padding, so the whole padded area reacts to taps, including the
    // 10dp vertical margin.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .testTag("TariffTestTags.Reputation"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        AppText(
            text = stringResource(StringIds.reputation_title),
            modifier = Modifier
                .weight(1f),
            style = AppTheme.typography.caption1,
        )
        // The badge gets the raw current, min and max values unchanged; ReputationBadge decides
        // how the rating is shown within that range.
        ReputationBadge(
            rating = reputation.current,
            min = reputation.min,
            max = reputation.max,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        Icon(
            painter = painterResource(DrawableIds.ic_arrow_forward_16),
            contentDescription = null,
        )
    }
}
