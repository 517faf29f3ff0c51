/*
 * Draws the agreement accept button: a rounded, themed Material 3 button whose label color fades
 * between enabled and disabled tones. While loading, a small spinner shows to the right of the
 * label. AcceptButton builds the button and its row layout, and ButtonLoader supplies the 24dp
 * spinner. When loading is false, a spacer of the same width takes the spinner's place, so the
 * label never moves.
 */
package agreements

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
internal fun AcceptButton(
    loading: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateColorAsState fades the label color each time enabled changes instead of switching it
    // at once, so recomposition with a new enabled value starts an animation.
    val textColor by animateColorAsState(
        if (enabled) {
            AppTheme.colors.text.primaryOpposite
        } else {
            AppTheme.colors.text.disabled
        }
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.controls.accent,
            disabledContainerColor = AppTheme.colors.controls.primaryDisabled,
        ),
        contentPadding = PaddingValues(),
    ) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 32dp leading spacer matches the trailing 8dp gap plus the 24dp slot (8 + 24 =
            // 32), which keeps the label centred between equal side widths.
            Spacer(Modifier.width(32.dp))

            Text(
                text = stringResource(R.string.agreement_accept_button_title),
                color = textColor,
                style = AppTheme.typography.subtitle1
            )

            Spacer(Modifier.width(8.dp))

            // Both branches take 24dp, so switching loading on or off never shifts the label or
            // resizes the button.
            if (loading) {
                ButtonLoader()
            } else {
                Spacer(Modifier.width(24.dp))
            }
        }
    }
}

@Composable
private fun ButtonLoader() {
    // A 24dp box centres an 18dp indicator, matching the width of the placeholder spacer used when
    // not loading.
    Box(
        modifier = Modifier
            .size(24.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(18.dp),
            color = AppTheme.colors.icon.accent,
            strokeWidth = 2.dp
        )
    }
}
