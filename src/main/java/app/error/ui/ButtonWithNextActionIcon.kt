/*
 * Draws a full-width, rounded, tinted row with a label at the start and a forward icon at the end,
 * and calls onClick when the row is tapped. The caller's modifier comes first in the chain. The
 * row then adds its own width, shape, fill, click handling and inner padding after it.
 */
package app.error.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dalrodex.today.composecore.TextStyles
import dalrodex.today.composecore.noRippleClickable
import app.designsystem.ColorRes
import app.designsystem.DrawableResources

/**
 * onClick goes only to the row-level noRippleClickable. The text and icon have no click handling
 * of their own, so a tap anywhere on the row fires it.
 */
@Composable
internal fun ButtonWithNextActionIcon(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters: clip runs before background so the fill takes the rounded shape, and
    // the click handler sits before padding, so taps register across the whole padded row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(ColorRes.buttonBackground))
            .noRippleClickable(onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 18.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With SpaceBetween, the text sits at the start and the icon at the end. Long text shares
        // the row width with the icon rather than overlapping it.
        Text(text = text, style = TextStyles.subtitle1)
        // contentDescription is null, so accessibility services skip the icon and announce only
        // the text.
        Image(painter = painterResource(DrawableResources.nextAction), contentDescription = null)
    }
}
