/*
 * Captures the arguments of a title text call so that invoking the object from inside a
 * composition replays that call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign

class ContentWrapperLambda(
    private val text: String,
    private val modifier: Modifier,
    private val textAlign: TextAlign?,
    private val color: Color,
    private val singleLine: Boolean,
    private val onTextLayout: (TextLayoutResult) -> Unit,
    private val changed: Int,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // The six stored values go through in constructor order: text, modifier, optional
        // alignment, color, single-line flag and layout callback.
        infoCardTitleTextType3(
            text,
            modifier,
            textAlign,
            color,
            singleLine,
            onTextLayout,
        )
    }
}
