/*
 * Keeps the text, modifier, color, single-line flag and layout callback of one
 * infoCardDescriptionText call, so invoking it from composable code repeats that call, with the
 * callback passed as onTextLayout.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ComposeSwitchLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val singleLine: Boolean,
    private val onChange: (TextLayoutResult) -> Unit,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        infoCardDescriptionText(
            text = text,
            modifier = modifier,
            color = color,
            singleLine = singleLine,
            onTextLayout = onChange
        )
    }
}
