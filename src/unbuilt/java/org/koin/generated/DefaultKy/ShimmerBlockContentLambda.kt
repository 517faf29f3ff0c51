/*
 * Function object taking a composer and change flags. When invoked, it passes its captured
 * modifier, colors, alpha, enabled state and shape to BottomSheetContainer under the caller's
 * composer. The flag argument it receives is not forwarded; its own stored flags are used instead.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import ml.n_2

internal class ShimmerBlockContentLambda(
    private val modifier: Modifier,
    private val color: Long,
    private val alpha: Float,
    private val enabled: Boolean,
    private val borderColor: Long,
    private val shape: n_2?,
    private val changedFlags: Int,
    private val changedMask: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        p2
        val compositionLocalMap: Composer? = p1
        // The lowest bit of the stored flags is set before updateChangedFlags adjusts them, while
        // changedMask is passed through unchanged.
        BottomSheetContainer(
            modifier = modifier,
            color = color,
            alpha = alpha,
            enabled = enabled,
            borderColor = borderColor,
            shape = shape,
            composer = compositionLocalMap,
            changedFlags = updateChangedFlags(changedFlags or 1),
            changedMask = changedMask,
        )
    }
}
