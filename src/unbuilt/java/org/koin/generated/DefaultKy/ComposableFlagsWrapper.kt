/*
 * Stores the content model, modifier, offsets, size and builder, and replays them into
 * ElkDataRenderer.renderContent when it is invoked with a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import m3.g3_2
import m3.l_2

class ComposableFlagsWrapper(
    private val content: ElkDataModel,
    private val modifier: e_2,
    private val offsetX: Long,
    private val offsetY: Long,
    private val width: Long,
    private val height: Long,
    private val builder: (l_2, Int) -> Unit,
    private val flags: Int,
) : (l_2, Int) -> Unit {
    /**
     * Only one flags value is passed on, with its lowest bit set, and the incoming changed
     * argument is ignored.
     */
    override fun invoke(composer: l_2, changed: Int) {
        ElkDataRenderer.renderContent(
            content,
            modifier,
            offsetX,
            offsetY,
            width,
            height,
            builder,
            composer,
            g3_2.a(1 or flags)
        )
    }
}
