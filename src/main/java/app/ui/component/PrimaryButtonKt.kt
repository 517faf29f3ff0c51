/*
 * Builds full-width, flat, rounded buttons whose label, optional spinner and optional second line
 * come from TextParameters values. PrimaryButton configures the Material Button (shape, zero
 * elevation, padding, colours and enabled state) and hands its content to PrimaryButtonContent.
 * PrimaryButtonContent stacks a centred label row above the secondary line. GreyPrimaryButton is a
 * preset that calls PrimaryButton with the disabled-control colour as its container, the primary
 * text colour, and no loading state or secondary text.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun GreyPrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // GreyPrimaryButton leaves enabled at its default of true, so the button stays clickable even
    // though its container uses the disabled-control colour.
    PrimaryButton(
        onClick = onClick,
        text = TextParameters(
            text = text,
            enabledColor = AppTheme.colors.text.primary
        ),
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.controls.disabled
        ),
        loading = false,
        secondaryText = null
    )
}

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: TextParameters,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.background.primary,
        disabledContainerColor = AppTheme.colors.controls.disabled
    ),
    enabled: Boolean = true,
    loading: Boolean = false,
    secondaryText: TextParameters? = null
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("CoreUiKitTestTag.Button"),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = colors,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        border = null,
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 18.dp
        ),
        content = {
            PrimaryButtonContent(
                secondaryText = secondaryText,
                text = text,
                loading = loading,
                enabled = enabled
            )
        }
    )
}

@Composable
private fun RowScope.PrimaryButtonContent(
    secondaryText: TextParameters?,
    text: TextParameters,
    loading: Boolean,
    enabled: Boolean
) {
    // The Column places the optional secondary line beneath the main row. Modifier.align on the
    // row centres that row horizontally within the column.
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text.text,
                color = if (enabled) {
                    text.enabledColor
                } else {
                    text.disabledColor
                },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = text.style
            )
            // When loading is true, the spinner sits 8 dp after the label and is sized to
            // ButtonDefaults.IconSize. onClick stays wired, so loading on its own does not block
            // taps.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(ButtonDefaults.IconSize),
                    color = AppTheme.colors.icon.primaryOpposite,
                    strokeWidth = 2.dp
                )
            }
        }
        secondaryText?.let {
            Text(
                text = it.text,
                color = it.enabledColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = it.style
            )
        }
    }
}
