/*
 * Holds the arguments for a progress indicator call and replays them when invoked with a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

class ComposableContentLambda2(
    private val modifier: Modifier,
    private val lengthValue: Long,
    private val label: String,
    private val style: l4.b_2,
    private val mode: Int,
    private val padding: a2.e0_2,
    private val shape: a2.l1_2,
    private val changed: Int,
    private val changedFlags: Int
) : (m3.l_2, Int) -> Unit {
    /**
     * The second argument is ignored. The stored changed value gets its lowest bit set before
     * going through m3.g3_2.a, while changedFlags passes unchanged.
     */
    override fun invoke(composer: m3.l_2, unused: Int) {
        ProgressIndicator.show(
            modifier,
            lengthValue,
            label,
            style,
            mode,
            padding,
            shape,
            composer,
            m3.g3_2.a(changed or 1),
            changedFlags
        )
    }
}
