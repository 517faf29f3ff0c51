package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposition lambda that calls [InfoCardLongType1] again with the captured arguments.
 */
class ComposableStyleRenderer(
    private val this_ElkFileLoadInfo: ELKInfoCardLong,
    private val content: Function2<Composer, Int, Unit>,
    private val modifier: Modifier,
    private val topStrokeColor: Long,
    private val borderColor: Long,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val borderWidth: Function0<Unit>,
    private val borderAlpha: Int, // Changed flags of the original call
    private val defaults: Int // Default-argument mask of the original call
) : Function2<Composer, Int, Unit> { // Invocable with Composer and Int

    /**
     * recomposeFlags is ignored; the flags captured from the original call are reused.
     */
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Setting bit 1 forces the restarted call to recompose instead of skipping;
        // updateChangedFlags then adjusts the remaining captured bits.
        val flags = borderAlpha or 1
        InfoCardLongType1(
            this_ElkFileLoadInfo,
            content,
            modifier,
            topStrokeColor,
            borderColor,
            textColor,
            backgroundColor,
            borderWidth,
            composer,
            updateChangedFlags(flags),
            defaults
        )
    }
}
