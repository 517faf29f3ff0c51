/*
 * Calls PhoneBlockView with the captured state, modifier, color, text content and flags whenever
 * Compose invokes this lambda with a Composer, so the block is drawn again with the same
 * arguments.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ModifiedContentRenderLambda(
    private val state: PhoneBlockElement,
    private val modifier: Modifier,
    private val color: Color,
    private val text: @Composable (() -> Unit),
    private val flags: Int,
    private val extraFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        val resetCounter = composer
        // flags or 1 sets the lowest bit before updateChangedFlags adjusts the flags; extraFlags
        // is passed unchanged.
        PhoneBlockView(
            state,
            modifier,
            color,
            text,
            resetCounter,
            updateChangedFlags(flags or 1),
            extraFlags,
        )
    }
}
