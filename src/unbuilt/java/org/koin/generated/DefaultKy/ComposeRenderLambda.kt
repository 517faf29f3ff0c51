package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeRenderLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val maxLines: Int,
    private val fontSize: Long,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Setting bit 0 of the changed flags forces recomposition; the incoming p2 is ignored.
     */
    override fun invoke(p1: Composer, p2: Int) {
        TextCollectionKt.userInfoType2Text(
            text, modifier, color, maxLines, fontSize,
            p1, updateChangedFlags(changed or 1), defaults
        )
    }
}
