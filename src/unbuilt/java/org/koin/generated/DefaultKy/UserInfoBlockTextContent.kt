package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import u5.j_2

/**
 * Holds the arguments of one block-text call so the same call can run again on recomposition;
 * changed and defaultMask are passed through as captured.
 */
class UserInfoBlockTextContent(
    val text: String,
    val modifier: Modifier,
    val color: Long,
    val style: j_2,
    val changed: Int,
    val defaultMask: Int
) : (m3.l_2, Int) -> Unit {
    // Re-runs the block with the captured arguments on recomposition, forcing the changed bit.
    override fun invoke(composer: m3.l_2, composerFlags: Int) {
        userInfoDataType2BlockText(text, modifier, color, style, composer, m3.g3_2.a(changed or 1), defaultMask)
    }
}
