package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the arguments of one hotKeyText call so it can run again with the same values.
 */
class ComposeTextLambda(
    private val text: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        hotKeyText(
            text = text,
            modifier = modifier,
        )
    }
}
