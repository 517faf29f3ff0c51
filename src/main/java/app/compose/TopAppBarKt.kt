/*
 * Wraps the Material 3 TopAppBar with a back-arrow navigation button and an optional title drawn
 * in the app theme's title2 style. The caller supplies the click handler for the arrow and can add
 * trailing action composables, which are passed through unchanged. The experimental-API opt-in is
 * required because Material 3 marks TopAppBar as experimental.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
import kit.Text as TextString
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: String?,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    MaterialTopAppBar(
        title = {
            title
                ?.let {
                    TextString(
                        text = it,
                        style = AppTheme.typography.title2
                    )
                }
        },
        navigationIcon = {
            IconButton(
                onClick = onNavigationClick,
                modifier =
                    Modifier
                        .testTag("TopAppBarTestTags.ICON")
            ) {
                // With a null contentDescription, accessibility services get no label from the
                // icon itself.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = actions
    )
}
