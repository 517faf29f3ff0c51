package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-invokes the composable with the captured arguments.
 */
class ComposeActionLambda(
    val title: String,
    val modifier: Modifier,
    val shape: u5.j_2,
    val duration: Long,
    val enabled: Boolean,
    val onClick: (Any?) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The passed changed value is ignored; captured flags with bit 0 set force recomposition, and
     * defaultFlags passes through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        offerMediumDescriptionText(
            title, modifier, shape, duration, enabled, onClick,
            composer, updateChangedFlags(changedFlags or 1), defaultFlags
        )
    }
}
