/*
 * Captures the arguments for ShowFrontSide so that they can be replayed later as a two-argument
 * function that receives the composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import m3.g3_2
import m3.l_2

class ComposableCallWrapper(
    private val state: ELKOfferMedium,
    private val modifier: e_2,
    private val content: (l_2, Int) -> Unit,
    private val onAction: () -> Unit,
    private val flags: Int,
    private val extraFlags: Int,
) : (l_2, Int) -> Unit {
    /**
     * The changed argument is ignored, and flags is passed on with its lowest bit set.
     */
    override fun invoke(composer: l_2, changed: Int) {
        ShowFrontSide(
            state,
            modifier,
            content,
            onAction,
            composer,
            g3_2.a(1 or flags),
            extraFlags
        )
    }
}
