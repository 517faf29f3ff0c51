package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

/**
 * Captures the arguments of webViewRepeatDescriptionText so the call can be replayed when
 * recomposition is requested.
 */
internal class ShimmerTextContentLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val changed: Int,
    private val changedMask: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * OR-ing 1 into changed before updateChangedFlags makes the replayed call treat the captured
     * arguments as forced input.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        p2
        val compositionLocalMap: Composer? = p1
        webViewRepeatDescriptionText(
            text = text,
            modifier = modifier,
            color = color,
            composer = compositionLocalMap,
            changed = updateChangedFlags(changed or 1),
            changedMask = changedMask,
        )
    }
}
