/*
 * Bundles a label text, modifier and color so that invoking the object from a composable calls
 * webViewRepeatButtonText with exactly those three.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class WebViewRepeatButtonTextContent(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val changedFlags: Int,
    private val index: Int,
) {
    /** Draws the repeat button's label again with the captured arguments. */
    @Composable
    operator fun invoke() {
        webViewRepeatButtonText(
            text = text,
            modifier = modifier,
            color = color,
        )
    }
}
