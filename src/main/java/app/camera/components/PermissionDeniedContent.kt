/*
 * Shows a full-screen fallback for a denied permission: a centred title, an explanatory message
 * and a button that calls onOpenSettings. The composable keeps no state, and what the button opens
 * is left to the caller. A preview renders it with a no-op callback.
 */
package app.camera.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.StringIds
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun PermissionDeniedContent(
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
    ) {
        // The column is centred in the full-size box. Its 20dp horizontal padding keeps the
        // centre-aligned text from reaching the screen edges on long translations.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextString(
                text = stringResource(id = StringIds.permissionDeniedTitle),
                modifier = Modifier,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title1,
            )
            TextString(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = StringIds.permissionDeniedMessage),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption1,
            )
            // The 32dp height includes 6dp vertical content padding on each side, leaving 20dp for
            // the label. The container is the secondary text colour at 35% alpha, so the
            // background shows through. UI tests that find the button by this tag must use the
            // same string.
            Button(
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(32.dp)
                    .testTag("PermissionDeniedTestTag.OpenSettingsButton"),
                onClick = onOpenSettings,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.text.secondary.copy(alpha = 0.35f),
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {
                TextString(
                    text = stringResource(id = StringIds.openSettings),
                    color = AppTheme.colors.text.primary,
                )
            }
        }
    }
}

/**
 * Uses the default modifier and an empty callback, so the preview shows layout and theme colours
 * only.
 */
@Preview
@Composable
private fun PermissionDeniedContentPreview() {
    PermissionDeniedContent(
        onOpenSettings = {},
    )
}
