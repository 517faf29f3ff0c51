/*
 * Holds a text, modifier and color and, when invoked in composition, draws that text through
 * webViewRepeatDescriptionText with exactly those three values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class ShimmerTextContentLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val changed: Int,
    private val changedMask: Int,
) {
    @Composable
    operator fun invoke() {
        webViewRepeatDescriptionText(text = text, modifier = modifier, color = color)
    }
}
