/*
 * Captures a label, modifier and color and, when invoked during composition, renders the first
 * three with errorScreenButtonTextType2.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Re-invokes the button text composable with the captured arguments.
 */
class WidgetContentLambda(
    @JvmField val label: String,
    @JvmField val modifier: Modifier,
    val color: Color,
    @JvmField val changed: Int,
    @JvmField val force: Int
) {
    @Composable
    operator fun invoke() {
        errorScreenButtonTextType2(label, modifier, color)
    }
}
