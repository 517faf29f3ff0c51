/*
 * Keeps the text, modifier, color, alignment and font size of one userInfoType2Text call, so
 * invoking this object later renders that same call again.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

class ComposeRenderLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val textAlign: TextAlign?,
    private val fontSize: TextUnit,
    private val changed: Int,
    private val defaults: Int
) {
    /**
     * Re-invokes userInfoType2Text with the captured arguments, as a restart block for the composable.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, in the same order as the constructor.
        userInfoType2Text(
            text, modifier, color, textAlign, fontSize,
        )
    }
}
