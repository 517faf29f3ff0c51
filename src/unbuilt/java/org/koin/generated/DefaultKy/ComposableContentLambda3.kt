/*
 * Re-invokes WebViewWithCloseWithoutWhitelist with the captured modifier and all nine captured
 * callbacks, forwarding the incoming composer; its own Int argument is ignored.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ComposableContentLambda3(
    val onAction: () -> Unit,
    val modifier: androidx.compose.ui.e_2,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val onFourth: (String) -> Unit,
    val onFifth: (String) -> Unit,
    val onSixth: () -> Unit,
    val onSeventh: () -> Unit,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), Function2<m3.l_2, Int, Unit> {
    override fun invoke(composer: m3.l_2, unusedFlags: Int) {
        // The lowest bit is forced into the captured changed flags before m3.g3_2.a runs, so
        // changed 6 becomes 7; default passes through unchanged.
        WebViewWithCloseWithoutWhitelist(onAction, modifier, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, onSeventh, composer, m3.g3_2.a(changed or 1), default)
    }
}
