/*
 * Draws a reputation scale: a title row with a badge, a gradient track with a thumb, and start and
 * end captions below it. ReputationColorfulBar turns the current value into its fraction of the
 * min-to-max span. It passes that fraction and five resource colors to Seekbar. Seekbar places the
 * thumb with weighted spacers and tints it from the same colors through interpolateColor.
 */
package reputation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import reputation.ReputationResponse
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import ui.theme.CitydriveTheme as AppThemeContainer
import app.ui.component.ReputationBadge
import app.ui.component.interpolateColor
import dalrodex.today.R
import dalrodex.today.feature.reputation.ReputationStrings

@Composable
fun ReputationColorfulBar(scale: ReputationResponse.ReputationScale) {
    // Listed from lowest to highest; Seekbar uses this one list for both the track gradient and
    // the thumb tint.
    val colorsList = listOf(
        colorResource(R.color.reputation_lowest),
        colorResource(R.color.reputation_low),
        colorResource(R.color.reputation_medium),
        colorResource(R.color.reputation_high),
        colorResource(R.color.reputation_highest)
    )
    Column(
        modifier = Modifier.padding(horizontal = 20.dp)
    ) {
        Row {
            AppText(
                text = stringResource(ReputationStrings.scaleTitle),
                style = AppTheme.typography.title2
            )
            Spacer(modifier = Modifier.width(12.dp))
            ReputationBadge(
                scale.current,
                scale.min,
                scale.max,
            )
        }
        Spacer(modifier = Modifier.padding(top = 20.dp))
        // The offset from the minimum is divided by the scale's span so it lands in [0, 1].
        // For example, rating 3.4 with minRating 3 and maxRating 4 gives 0.4.
        val span = scale.max - scale.min
        // When max is not above min, the span is zero or negative, so the fraction falls back to 0
        // instead of dividing by it; the thumb then sits at the left end.
        val target = if (span > 0f) (scale.current - scale.min) / span else 0f
        Seekbar(target, colorsList)
        Spacer(modifier = Modifier.padding(top = 16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            AppText(
                text = stringResource(ReputationStrings.scaleStart),
                style = AppTheme.typography.caption1
            )
            AppText(
                text = stringResource(ReputationStrings.scaleEnd),
                style = AppTheme.typography.caption1
            )
        }
    }
}

@Composable
private fun Seekbar(
    position: Float,
    colors: List<Color>
) {
    AppThemeContainer {
        // The Box stacks the 16dp track, centred, under the 24dp-tall thumb row, so the thumb
        // overhangs the track by 4dp above and below.
        Box {
            // Gradient track
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .align(Alignment.Center)
                    .background(Brush.horizontalGradient(colors), RoundedCornerShape(12.dp))
            )
            // Thumb placed at the position by weighted spacers on each side
            Row {
                // Compose rejects a weight that is not positive, so this spacer is left out at 0.
                // For example, position 0.4 gives weights 0.4 and 0.6, which puts the thumb's left
                // edge 40% of the way across the width left over beside the thumb.
                if (!position.isAlmostEqual(0f)) Spacer(modifier = Modifier.weight(position))
                // The 4dp horizontal padding between the two backgrounds leaves a strip of the
                // screen's background color on each side of the tinted centre.
                Box(
                    modifier = Modifier
                        .size(16.dp, 24.dp)
                        .background(AppTheme.colors.background.primary)
                        .padding(horizontal = 4.dp)
                        .background(interpolateColor(colors, position), RoundedCornerShape(4.dp))
                        .testTag("ReputationTestTags.ProgressBar")
                )
                // At 1 the right spacer is dropped for the same weight rule, leaving the thumb
                // flush right.
                if (!position.isAlmostEqual(1f)) Spacer(modifier = Modifier.weight(1 - position))
            }
        }
    }
}

/**
 * Uses a tolerance of 1e-6, so a fraction from the division that lands just off 0 or 1 still
 * counts as an end.
 */
private fun Float.isAlmostEqual(other: Float): Boolean {
    return abs(this - other) < 1e-06
}
