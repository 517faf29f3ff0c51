/*
 * Wraps a Material 3 Button in the main-menu style: a 12dp rounded shape, the theme's primary
 * background and a fixed test tag for UI tests.
 */
package app.mainmenu.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun MainMenuItemButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val colors = AppTheme.colors

    // Content padding is zero, so the caller's content must provide its own spacing. The disabled
    // container keeps the primary background, so disabling the button does not change its
    // background.
    Button(
        onClick = onClick,
        modifier = modifier.testTag("MainMenuTestTags.ItemButton"),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background.primary,
            disabledContainerColor = colors.background.primary
        ),
        contentPadding = PaddingValues(0.dp),
        content = content
    )
}
