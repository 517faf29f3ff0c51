package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart lambda that re-invokes the user info data block text with updated changed flags.
class TextContentLambda2(
    val text: String,
    val modifier: Modifier,
    val changedInt: Int,
    val changedInt1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Only the first flag word gets bit 0 forced on. The second word is passed through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        textContent.userInfoDataBlockText(
            text = text,
            modifier = modifier,
            composer = composer,
            flags = updateChangedFlags(changedInt or 1),
            changedInt1 = changedInt1
        )
    }
}
