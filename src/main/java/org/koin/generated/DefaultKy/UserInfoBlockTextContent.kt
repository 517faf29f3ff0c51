package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * Holds the arguments of one block-text call so the same call can run again on recomposition.
 */
class UserInfoBlockTextContent(
    val text: String,
    val modifier: Modifier,
    val color: Color,
    val style: TextAlign?,
    val changed: Int,
    val defaultMask: Int
) {
    // Re-runs the block with the captured arguments.
    @Composable
    operator fun invoke() {
        userInfoDataType2BlockText(text, modifier, color, style)
    }
}
