/*
 * Restart callback for UserInfoMiniType2: when the composer re-runs this scope, it calls
 * UserInfoMiniType2 again with the captured state, modifier, colors and content, along with the
 * given Composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ComposeContentLambda4(
    private val state: ELKUserInfoMini,
    private val modifier: androidx.compose.ui.Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val borderColor: Long,
    private val content: Function2<Composer, Int, Unit>,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The flags captured at the first call are reused with their lowest bit set and passed
        // through updateChangedFlags; the p2 argument is not passed on.
        UserInfoMiniType2(
        state = state,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        borderColor = borderColor,
        content = content,
        p1,
        updateChangedFlags(flags or 1)
        )
    }
}
