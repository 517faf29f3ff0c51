package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import content.ComposableFunction3
import kotlin.jvm.internal.Lambda
import ui.SlotSpec

/**
 * Captures every argument of one ButtonComposable call so the same call can be replayed with a new
 * composer when Compose restarts this group.
 */
internal class ComposeContentLambda3(
    private val modifier: Modifier,
    private val anchor: Long,
    private val spacing: Float,
    private val weight: Float,
    private val leadingSlot: SlotSpec,
    private val centerSlot: SlotSpec,
    private val trailingSlot: SlotSpec,
    private val footerSlot: SlotSpec,
    private val contentBlock: ComposableFunction3,
    private val changedFlags: Int,
    private val extraFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Setting bit 1 on changedFlags forces this call through updateChangedFlags; extraFlags
        // pass on unchanged.
        ButtonComposable(
            modifier = modifier,
            anchor = anchor,
            spacing = spacing,
            weight = weight,
            leadingSlot = leadingSlot,
            centerSlot = centerSlot,
            trailingSlot = trailingSlot,
            footerSlot = footerSlot,
            contentBlock = contentBlock,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            extraFlags = extraFlags,
        )
    }
}
