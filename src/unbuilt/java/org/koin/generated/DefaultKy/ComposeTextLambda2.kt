package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-invokes the composable with the captured arguments.
 */
class ComposeTextLambda2(
    val text: String,
    val modifier: Modifier,
    val fontSize: Float,
    val label: String,
    val lineHeight: Float,
    val textStyle: x4.h_2,
    val letterSpacing: Float,
    val brush: androidx.compose.ui.graphics.d_2,
    val colorValue: Long,
    val hint: String,
    val changedFlags: Int,
    val resolvedKey: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Setting bit 0 of changedFlags forces the restarted call to recompose instead of skipping;
     * the passed changed value is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Argument order must match renderProfileImage's parameters exactly, with resolvedKey
        // passed through unchanged.
        renderProfileImage(
            text, modifier, fontSize, label, lineHeight, textStyle, letterSpacing, brush, colorValue, hint,
            composer, updateChangedFlags(changedFlags or 1), resolvedKey
        )
    }
}
