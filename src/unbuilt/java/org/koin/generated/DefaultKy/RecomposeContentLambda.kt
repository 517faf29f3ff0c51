/*
 * Re-invokes Counters.render with the captured userInfo, modifier, colour, content and default,
 * ignoring its own Int argument.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class RecomposeContentLambda(
    val userInfo: ELKUserInfo,
    val modifier: androidx.compose.ui.e_2,
    val LoadingScreenColor: Long,
    val content: Function2<m3.l_2, Int, Unit>,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), Function2<m3.l_2, Int, Unit> {
    override fun invoke(composer: m3.l_2, unusedFlags: Int) {
        // Using changed or 1 sets the lowest bit, so 4 becomes 5.
        Counters.render(userInfo, modifier, LoadingScreenColor, content, composer, m3.g3_2.a(changed or 1), default)
    }
}
