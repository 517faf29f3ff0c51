/*
 * Restart lambda for an info card: it stores the card's arguments and Compose flags, and when
 * invoked it re-runs infoCard with them on the supplied composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class RetryableSectionLambda(
    val section: InfoCardModel,
    val modifier: Modifier,
    val content: @Composable () -> Unit,
    val onClick: (InfoCardModel) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0x1 before updateChangedFlags forces the re-run to treat the call as changed
        // instead of skipping it.
        infoCard(
            section,
            modifier,
            content,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultFlags
        )
    }
}
