/*
 * A full-width action button whose label colour animates between the theme's primary and disabled
 * text colours. While `selected` is true the button is disabled and shows a small spinner after
 * the label, so it reads as a pending action. The animated colour is passed down to
 * `ActionButtonContent`, which uses it for both the label and the spinner.
 */
package feature.spasiboblockinfo.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun ActionButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // `animateColorAsState` animates to the new target whenever `selected` changes instead of
    // switching at once. The resulting value colours the text and spinner, not the button
    // container.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            AppTheme.colors.text.disabled
        } else AppTheme.colors.text.primary
    )

    // `imePadding` keeps the button above the on-screen keyboard. Zero `contentPadding` lets the
    // inner Row's own 16dp horizontal padding set the spacing. `enabled = !selected` blocks repeat
    // clicks while the spinner is showing.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding().testTag("SyrovelBlockInfoTestTags.ActionButton"),
        shape = RoundedCornerShape(12.dp),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.controls.primary,
        ),
        contentPadding = PaddingValues(0.dp),
        enabled = !selected
    ) {
        ActionButtonContent(
            text = text,
            selected = selected,
            backgroundColor = backgroundColor
        )
    }
}

/**
 * The `RowScope` receiver matches the content lambda of `Button`, which is the only place this is
 * called.
 */
@Composable
private fun RowScope.ActionButtonContent(
    text: String,
    selected: Boolean,
    backgroundColor: Color
) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This leading 32dp gap balances the trailing content, so the label stays centred.
        Spacer(Modifier.width(32.dp))
        Text(
            text = text,
            color = backgroundColor,
            style = AppTheme.typography.subtitle1
        )
        // Selected gives 8dp spacer + 24dp spinner = 32dp. Unselected gives a plain 32dp spacer.
        // Both branches take the same width, so the label does not shift when the spinner appears
        // or disappears.
        if (selected) {
            Spacer(Modifier.width(8.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = backgroundColor,
                strokeWidth = 2.dp
            )
        } else {
            Spacer(Modifier.width(32.dp))
        }
    }
}
