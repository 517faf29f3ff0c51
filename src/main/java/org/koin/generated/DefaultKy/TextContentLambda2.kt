package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-invokes the user info data block text with the captured arguments.
class TextContentLambda2(
    val text: String,
    val modifier: Modifier,
    val changedInt: Int,
    val changedInt1: Int
) {
    @Composable
    operator fun invoke() {
        userInfoDataBlockText(
            text = text,
            modifier = modifier,
        )
    }
}
