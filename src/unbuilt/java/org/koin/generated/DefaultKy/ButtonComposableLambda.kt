package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ButtonComposableLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val backgroundColor: Long,
    val size: Float,
    val text: String,
    val contentColor: Long,
    val changed: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming force flags are ignored. changed or 1 sets the force bit, so DsBaseButton
     * recomposes from the captured arguments.
     */
    override fun invoke(composer: Composer, force: Int) {
        DsBaseButton(
            onClick,
            modifier,
            backgroundColor,
            size,
            text,
            contentColor,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
