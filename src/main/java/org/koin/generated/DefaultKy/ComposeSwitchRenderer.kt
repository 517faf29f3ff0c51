package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * Composable holder for a text, Modifier, Color, flag and two callbacks, which it renders by
 * forwarding them to itemTextInfoClickableText.
 */
class ComposeSwitchRenderer(
    private val this_ClickableText: AnnotatedString,
    private val onClick: Modifier,
    private val style: Color,
    private val modifier: Boolean,
    private val onChange: (TextLayoutResult) -> Unit,
    private val onSecondaryChange: (Int) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so reordering the constructor fields changes which
        // value lands in each slot of the callee.
        itemTextInfoClickableText(
            this_ClickableText,
            onClick,
            style,
            modifier,
            onChange,
            onSecondaryChange
        )
    }
}
