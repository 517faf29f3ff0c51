package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import sid.sdk.ui.models.root.ELKData

internal class ComposeCallLambda(
    val host: PhoneBlockElement,
    val modifier: androidx.compose.ui.Modifier,
    val seed: Color,
    val content: (ELKData, Click) -> Unit,
    val changed: kotlin.Int,
    val defaults: kotlin.Int
) {
    /** Restart lambda of [PhoneBlock]: calls it again with the arguments of the last call. */
    @Composable
    operator fun invoke() {
        PhoneBlock(host, modifier, seed, content)
    }
}
