/*
 * Draws a string in the given colour whose whole area is clickable, passing each tap to the
 * caller's callback without arguments.
 */
package app.error.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun ClickableText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = { onClick() }),
        color = color
    )
}
