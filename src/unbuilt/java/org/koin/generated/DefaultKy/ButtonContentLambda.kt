package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ButtonContentLambda(
    private val color: Long,
    private val onClick: Function0<Unit>,
    private val onLongClick: Function0<Unit>,
    private val modifier: androidx.compose.ui.Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The changed flags get the force bit via "changed or 1"; flags is passed through
        // unchanged.
        showAuthErrorScreen(
        color = color,
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier,
        enabled = enabled,
        p1,
        updateChangedFlags(changed or 1),
        flags
        )
    }
}
