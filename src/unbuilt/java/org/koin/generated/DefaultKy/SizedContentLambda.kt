package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart lambda that re-invokes the slider section shimmer with updated changed flags.
class SizedContentLambda(
    val height: Float,
    val flags: Int,
    val index: Int,
    val textColorHex: Long,
    val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The stored flags are reused with bit 0 forced on.
     */
    override fun invoke(composer: Composer, changedInt: Int) {
        SliderSectionShimmer.sliderSectionShimmer(
            height = height,
            modifier = modifier,
            flags = updateChangedFlags(flags or 1),
            index = index,
            textColorHex = textColorHex,
            composer = composer
        )
    }
}
