/*
 * Wraps the Material 3 switch so every call site gets the app theme's control colors and one fixed
 * test tag, while the caller owns the checked state.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.SwitchDefaults
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.ui.unit.Dp

/**
 * The switch is stateless and shows only what checked says, so a caller must update its own state
 * inside onCheckedChange or the toggle will not appear to change.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Size local is forced to Dp.Unspecified for everything inside, so the inner switch ignores any
    // size set by an outer provider.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified
    ) {
        // The test tag is chained after the caller's modifier, and only the disabled checked track
        // color is set here (primary at half alpha), so the other disabled colors fall back to
        // SwitchDefaults.
        androidx.compose.material3.Switch(
            modifier = modifier.testTag("CoreUiKitTestTag.Switch"),
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colors.controls.primaryOpposite,
                checkedTrackColor = AppTheme.colors.controls.primary,
                uncheckedThumbColor = AppTheme.colors.controls.primaryOpposite,
                uncheckedTrackColor = AppTheme.colors.controls.secondary,
                disabledCheckedTrackColor = AppTheme.colors.controls.primary.copy(alpha = .5f)
            )
        )
    }
}
