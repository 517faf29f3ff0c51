/*
 * Composer callback that calls ZoomableLazyColumn again with its captured arguments. It passes
 * changedBits with the lowest bit set, through updateChangedFlags, and passes defaultBits
 * unchanged; the incoming flags are ignored.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableRenderLambda(
    val modifier: Modifier,
    val style: i2.v0_2,
    val layoutParams: i2.g_2.m_2,
    val content: (Any?) -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ZoomableLazyColumn(modifier, style, layoutParams, content, composer,
            updateChangedFlags(changedBits or 1), defaultBits)
    }
}
