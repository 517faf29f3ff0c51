/*
 * Stores the arguments of a showContent call, including the nested composable content, so Compose
 * can call it again with the Composer it passes in.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WebViewLayoutLambda(
    val state: ELKUserInfoMini,
    val elevation: Float,
    val modifier: androidx.compose.ui.e_2,
    val background: Long,
    val foreground: Long,
    val contentColor: Long,
    val content: Function2<Composer, Int, Unit>,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(safeBundle: Composer, code: Int) {
        // The code argument is unused; changedFlags gets its lowest bit set and goes through
        // updateChangedFlags before the call.
        showContent(
            state,
            elevation,
            modifier,
            background,
            foreground,
            contentColor,
            content,
            safeBundle,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
