package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

/**
 * Holds the arguments of one profile-image text call so the same call can run again on
 * recomposition.
 */
class ProfileImageEcomContent(
    val text: String,
    val modifier: Modifier,
    val color1: Long,
    val color2: Long,
    val changed: Int,
    val defaultMask: Int
) : (m3.l_2, Int) -> Unit {
    // Re-runs the text with the captured arguments on recomposition, forcing the changed bit.
    override fun invoke(composer: m3.l_2, composerFlags: Int) {
        profileImageEcomText(text, modifier, color1, color2, composer, m3.g3_2.a(changed or 1), defaultMask)
    }
}
