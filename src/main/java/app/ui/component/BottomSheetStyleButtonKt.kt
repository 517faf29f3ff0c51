/*
 * Draws a full-width, bottom-anchored panel that holds one primary-action button, styled like the
 * top of a bottom sheet. The public composable stacks two layers in a Box: a shadow strip drawn by
 * the private helper, then a white panel clipped to the same shape and holding the Material
 * Button. The isFlat flag drives both layers at once, giving a square panel with no shadow, or a
 * top-rounded panel with a 4 dp shadow.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun BottomSheetStyleButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.controls.primary,
    contentColor: Color = AppTheme.colors.text.primaryOpposite,
    disabledContainerColor: Color = AppTheme.colors.controls.disabled,
    disabledContentColor: Color = AppTheme.colors.text.disabled,
    isFlat: Boolean = false,
    enabled: Boolean = true,
) {
    // Only the top corners are rounded so the panel sits flush on the bottom edge, and the same
    // shape is passed to the shadow so their outlines match.
    val shape = if (isFlat) {
        RectangleShape
    } else {
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    }

    // Swallows taps on the panel so they don't reach the content behind it
    Box(
        modifier = modifier.clickable(interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {})) {
        // The 25 dp strip sits at the Box's top-left, while the panel below is pushed down 6 dp,
        // so only the shadow's upper edge shows above the panel.
        BottomSheetStyleButtonShadow(isFlat, shape)
        // Bottom alignment and the 6 dp top padding offset the panel from the shadow strip; clip
        // happens before background so the white fill takes the rounded shape.
        Box(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(top = 6.dp)
            .clip(shape)
            .background(Color.White)) {
            // The test tag is a fixed string, so every use of this component exposes the same tag
            // to UI tests.
            Button(onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .testTag("FiltersTestTags.ReturnFilterButton"),
                enabled = enabled,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = containerColor,
                    disabledContainerColor = disabledContainerColor),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                contentPadding = PaddingValues(vertical = 18.dp)) {
                // buttonColors here sets only container colors, so the text color is picked by
                // hand from enabled, e.g. enabled=false gives disabledContentColor.
                Text(text = text,
                    color = if (enabled) {
                        contentColor
                    } else {
                        disabledContentColor
                    },
                    style = AppTheme.typography.body.copy(fontSize = 16.sp))
            }
        }
    }
}

/**
 * With clip=false the shadow is drawn outside the strip's bounds; at zero elevation in flat mode
 * nothing shows.
 */
@Composable
private fun BottomSheetStyleButtonShadow(
    isFlat: Boolean,
    shape: Shape,
) {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(25.dp)
        .shadow(
            elevation = if (isFlat) {
                0.dp
            } else {
                4.dp
            },
            shape = shape,
            clip = false)
        .clip(shape))
}
