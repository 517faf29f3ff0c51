/*
 * Draws a small rounded bar in the given color, sized by the drag indicator width, height and
 * corner radius from ColorTokens, with the caller's modifier applied first.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/** "sid.sdk.ui.base_components.bottom_sheet.subcomponents.DragIndicator (DragIndicator.kt:21)" */
@Composable
fun DragIndicator(
    modifier: Modifier = Modifier,
    // The default color is a fixed packed integer, not read from the theme.
    color: Color = Color(687865856),
) {
    // Clipping comes before background, so the color is painted only inside the rounded shape;
    // swapping them would paint square corners.
    Spacer(
        modifier.width(ColorTokens.dragIndicatorWidth).height(ColorTokens.dragIndicatorHeight)
            .clip(RoundedCornerShape(ColorTokens.dragIndicatorCorner)).background(color)
    )
}
