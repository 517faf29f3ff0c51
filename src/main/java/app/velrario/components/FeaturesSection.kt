/*
 * Lays out a titled list of features: a heading from a string resource, a 20 dp gap, then one row
 * per feature with 12 dp gaps between rows. FeaturesSection runs the loop and hands each row to
 * PromoCodeFeature. PromoCodeFeature puts the feature's title and text side by side, the title in
 * primary color and the text in secondary color.
 */
package app.velrario.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import promocode.ui.VelraRioUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.velrario.VelraRioStrings

@Composable
internal fun FeaturesSection(
    features: List<VelraRioUiModel.Feature>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = stringResource(VelraRioStrings.buttonStringId),
            style = AppTheme.typography.title2,
            color = AppTheme.colors.text.primary,
        )
        Spacer(modifier = Modifier.height(20.dp))
        features.forEachIndexed { index, feature ->
            PromoCodeFeature(
                feature = feature,
            )
            // Spacers go only between rows, never after the last one. With three features, two 12
            // dp gaps are added. An empty list renders only the heading and its 20 dp gap.
            if (index != features.lastIndex) {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Composable
private fun PromoCodeFeature(
    feature: VelraRioUiModel.Feature,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // The weight makes the title take all the width left after the text and the 8 dp gap,
        // which pushes the text to the end edge of the row.
        AppText(
            text = feature.title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        AppText(
            text = feature.text,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.secondary,
        )
    }
}
