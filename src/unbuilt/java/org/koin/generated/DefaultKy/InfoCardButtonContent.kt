package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class InfoCardButtonContent(
    private val color: Long,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val index: Int,
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        infoCardButton(
            color = color,
            onClick = onClick,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            index = index,
        )
    }
}
