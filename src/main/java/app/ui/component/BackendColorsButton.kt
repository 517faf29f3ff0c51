/*
 * Builds a full-width PrimaryButton whose background and label colors come in as plain integer
 * color values.
 */
package app.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * By default enabledColor is made from textColor, so passing enabledColor makes textColor have no
 * effect.
 */
@Composable
fun BackendColorsButton(
    onClick: () -> Unit,
    text: String,
    textColor: Int,
    backgroundColor: Int,
    modifier: Modifier = Modifier,
    enabledColor: Color = Color(textColor),
) {
    // One color feeds both the label and the button's content color, which keeps them matched.
    PrimaryButton(
        onClick = onClick,
        text = TextParameters(
            text = text,
            enabledColor = enabledColor
        ),
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(backgroundColor),
            contentColor = enabledColor
        ),
    )
}
