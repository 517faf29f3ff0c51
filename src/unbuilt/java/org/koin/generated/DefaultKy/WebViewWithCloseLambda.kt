/*
 * Restart lambda for UserInfoItem. When invoked with a composer, it renders UserInfoItem again
 * with the captured user info, weight, modifier, both colours and content.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WebViewWithCloseLambda(
    private val modifierState: ELKUserInfoMini,
    private val weight: Float,
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val content: (Composer, Int) -> Unit,
    private val changedFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Only the low bit of the stored changedFlags is set before the flags go through
        // updateChangedFlags. All the other arguments are replayed as they were captured.
        UserInfoItem(modifierState, weight, modifier, backgroundColor, contentColor, content, composer, updateChangedFlags(changedFlags or 1))
        return Unit
    }
}
