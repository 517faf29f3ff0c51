/*
 * Holds the arguments for an error title and, when invoked inside composition, emits
 * errorTitleText with them passed as named arguments.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

class ComposeTextLambda3(
    private val text: String,
    private val modifier: Modifier,
    private val width: TextAlign,
    private val height: TextOverflow,
    private val color: Color,
    private val flags: Int,
    private val extraFlags: Int
) {

    /**
     * Named arguments tie each value to its parameter, so reordering errorTitleText's parameters
     * cannot silently swap alignment and overflow.
     */
    @Composable
    operator fun invoke() {
        // Arguments are forwarded under other names: width is the title's alignment, height its
        // overflow.
        org.koin.generated.DefaultKy.errorTitleText(
            title = text,
            modifier = modifier,
            textAlign = width,
            overflow = height,
            color = color,
        )
    }
}
