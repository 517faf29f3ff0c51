/*
 * Builds Material3 TextFieldColors from the app theme's text, background and icon palettes, so
 * every state of a text field uses one shared color scheme.
 */
package app.textfield

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults as MaterialTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.theme.CitydriveTheme as AppTheme

public object TextFieldDefaults {
    /**
     * Every indicator color is transparent, so no underline shows in any state. The container
     * keeps the primary background even when the field is disabled or in error. Error changes only
     * the supporting text, which turns critical; text, cursor and trailing icon stay as they are
     * when focused. Disabled switches text, placeholder, supporting text and trailing icon to
     * their disabled colors. The selection highlight is the action color at 40% alpha.
     */
    @Composable
    public fun colors(): TextFieldColors = MaterialTextFieldDefaults.colors(
        focusedTextColor = AppTheme.colors.text.primary,
        unfocusedTextColor = AppTheme.colors.text.primary,
        disabledTextColor = AppTheme.colors.text.disabled,
        errorTextColor = AppTheme.colors.text.primary,
        focusedContainerColor = AppTheme.colors.background.primary,
        unfocusedContainerColor = AppTheme.colors.background.primary,
        disabledContainerColor = AppTheme.colors.background.primary,
        errorContainerColor = AppTheme.colors.background.primary,
        cursorColor = AppTheme.colors.text.action,
        errorCursorColor = AppTheme.colors.text.action,
        selectionColors = TextSelectionColors(
            handleColor = AppTheme.colors.text.action,
            backgroundColor = AppTheme.colors.text.action.copy(alpha = 0.4f),
        ),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedTrailingIconColor = AppTheme.colors.icon.primary,
        unfocusedTrailingIconColor = AppTheme.colors.icon.primary,
        disabledTrailingIconColor = AppTheme.colors.icon.disabled,
        errorTrailingIconColor = AppTheme.colors.icon.primary,
        focusedPlaceholderColor = AppTheme.colors.text.secondary,
        unfocusedPlaceholderColor = AppTheme.colors.text.secondary,
        disabledPlaceholderColor = AppTheme.colors.text.disabled,
        errorPlaceholderColor = AppTheme.colors.text.secondary,
        focusedSupportingTextColor = AppTheme.colors.text.secondary,
        unfocusedSupportingTextColor = AppTheme.colors.text.secondary,
        disabledSupportingTextColor = AppTheme.colors.text.disabled,
        errorSupportingTextColor = AppTheme.colors.text.critical,
    )
}
