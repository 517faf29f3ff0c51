package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import u5.j_2

// Restart lambda that re-invokes the item text info text with updated changed flags.
class SwitchContentLambda(
    val label: String,
    val modifier: Modifier,
    val itemTextAlign: j_2,
    val color: Long,
    val isChecked: Boolean,
    val onCheckedChange: ((Boolean) -> Unit)?,
    val changedInt: Int,
    val changedInt1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer's changed argument is unused. changedInt gets bit 0 set, and changedInt1 is
     * forwarded as stored. onCheckedChange may be null and is passed through.
     */
    override fun invoke(composer: Composer, changed: Int) {
        textContent.itemTextInfoText(
            label = label,
            modifier = modifier,
            itemTextAlign = itemTextAlign,
            color = color,
            isChecked = isChecked,
            onCheckedChange = onCheckedChange,
            composer = composer,
            flags = updateChangedFlags(changedInt or 1),
            changedInt1 = changedInt1
        )
    }
}
