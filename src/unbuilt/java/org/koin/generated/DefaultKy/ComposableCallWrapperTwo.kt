/*
 * Holds an InfoCardModel, width, content, modifier, callback and flags, and forwards them all to
 * showContent whenever it is invoked with a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import m3.g3_2
import m3.l_2

class ComposableCallWrapperTwo(
    private val state: InfoCardModel,
    private val width: Long,
    private val content: (l_2, Int) -> Unit,
    private val modifier: e_2,
    private val onAction: (Any?) -> Unit,
    private val flags: Int,
    private val extraFlags: Int,
) : (l_2, Int) -> Unit {
    /**
     * The changed argument is ignored; flags reaches showContent with its lowest bit set,
     * alongside extraFlags.
     */
    override fun invoke(composer: l_2, changed: Int) {
        showContent(
            state,
            width,
            content,
            modifier,
            onAction,
            composer,
            g3_2.a(1 or flags),
            extraFlags
        )
    }
}
