/*
 * Draws a full-width rounded accent button with a remote icon and a title, plus a small spinner
 * after the title while inProgress is true. The enabled flag drives both the Button's container
 * colors and the animated title color, so they switch together. inProgress only swaps the trailing
 * spinner and leaves clicks to enabled. Sizes come from the two file-level constants.
 */
package app.syrovel.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActionButton(
    title: String,
    iconUrl: String?,
    inProgress: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Animates between the opposite-primary and disabled text colors whenever enabled changes
    // instead of jumping. It is read through textColor.value below, so the Text recomposes during
    // the animation.
    val textColor = animateColorAsState(
        targetValue = if (enabled) {
            AppTheme.colors.text.primaryOpposite
        } else {
            AppTheme.colors.text.disabled
        },
    )

    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("SyrovelLoyaltyTestTags.ActionButton"),
        enabled = enabled,
        contentPadding = PaddingValues(),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.background.accent,
            disabledContainerColor = AppTheme.colors.controls.disabled,
        ),
        shape = RoundedCornerShape(12.dp),
    ) {
        // The Button's content padding is zeroed, so this Row alone sets the 56dp height and the
        // 16dp side insets.
        Row(
            modifier = Modifier
                .height(ButtonHeightDp.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.size(IconSizeDp.dp),
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = title,
                color = textColor.value,
                style = AppTheme.typography.body,
            )

            if (inProgress) {
                Spacer(modifier = Modifier.width(8.dp))

                CircularProgressIndicator(
                    modifier = Modifier.size(IconSizeDp.dp),
                    color = AppTheme.colors.icon.accent,
                    strokeWidth = 2.dp,
                )
            } else {
                // Keeps the content width the same in both states: the 8dp spacer plus the 24dp
                // spinner equals this 32dp, so the title does not shift when progress starts or
                // stops.
                Spacer(modifier = Modifier.width(32.dp))
            }
        }
    }
}

private const val IconSizeDp = 24f
private const val ButtonHeightDp = 56f
