/*
 * Renders one reputation feature as a rounded card whose look depends only on item.isAvailable.
 * The flag picks the status icon, the status label, the card background and the label color up
 * front. The card then stacks a row of icon and label, then the title and the description, each
 * 8dp below the block before it.
 */
package reputation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import reputation.ReputationResponse
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.reputation.ReputationIcons
import dalrodex.today.feature.reputation.ReputationStrings

@Composable
fun FeatureItem(
    item: ReputationResponse.ReputationFeature,
    modifier: Modifier = Modifier,
) {
    // Each of the four values below tests isAvailable on its own, so a change to one branch must
    // be mirrored in the others; an unavailable feature gets the unavailable icon and label on the
    // secondary background with secondary text.
    val spec = painterResource(
        if (item.isAvailable) ReputationIcons.featureAvailableIcon else ReputationIcons.featureUnavailableIcon
    )
    val string = stringResource(
        if (item.isAvailable) ReputationStrings.featureAvailableLabel else ReputationStrings.featureUnavailableLabel
    )
    val color = if (item.isAvailable) AppTheme.colors.background.accentPastel else AppTheme.colors.background.secondary
    val textColor = if (item.isAvailable) AppTheme.colors.text.action else AppTheme.colors.text.secondary
    // Rounded card clipped to 12dp corners and filled with the state color
    Box(modifier = modifier.clip(RoundedCornerShape(12.dp)).background(color)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row {
                // The content description is null because the label beside the icon already states
                // availability in text.
                Image(spec, null, Modifier.size(16.dp))
                TextString(
                    string,
                    Modifier.padding(start = 4.dp),
                    color = textColor,
                    style = AppTheme.typography.caption2
                )
            }
            // Color.Unspecified keeps the typography's default color for the title.
            TextString(
                item.title,
                Modifier.padding(top = 8.dp),
                color = Color.Unspecified,
                style = AppTheme.typography.body
            )
            // The description keeps the secondary text color in both states; only the status label
            // changes color.
            TextString(
                item.description,
                Modifier.padding(top = 8.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
        }
    }
}
