/*
 * Draws a rating as a small rounded badge, where the rating's position between min and max picks a
 * fill color from five stops, and the label shows the rating in locale number format prefixed with
 * x.
 */
package app.ui.component

import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun ReputationBadge(rating: Float, min: Float, max: Float, modifier: Modifier = Modifier) {
    // Throws IllegalArgumentException when rating lies outside min..max.
    require(min <= rating && rating <= max)

    // Gradient stops, from the lowest to the highest reputation
    val gradientStops = listOf(
        colorResource(R.color.reputation_lowest),
        colorResource(R.color.reputation_low),
        colorResource(R.color.reputation_medium),
        colorResource(R.color.reputation_high),
        colorResource(R.color.reputation_highest)
    )
    // Example: min 1, max 5, rating 4 gives 3 / 4 = 0.75.
    val fraction = (rating - min) / (max - min)
    val badgeColor = interpolateColor(gradientStops, fraction = fraction)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(badgeColor)
    ) {
        // Default-locale formatting means 4.5 may print with a comma; the label uses the theme
        // background color so it reads against the colored fill.
        Text(
            text = "x" + NumberFormat.getInstance().format(rating),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = AppTheme.colors.background.primary
        )
    }
}
