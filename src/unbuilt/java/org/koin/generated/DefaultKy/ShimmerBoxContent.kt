/*
 * Forwards its stored label arguments, together with the caller's p1, to TextLabel.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

class ShimmerBoxContent(
    val text: String,
    val modifier: Modifier,
    val flags: u5.j_2,
    val duration: Long,
    val enabled: Boolean,
    val onClick: Function1<*, *>,
    val style: Int,
    val changed: Int
) : (m3.l_2, Int) -> Unit {
    override fun invoke(p1: m3.l_2, p2: Int) {
        // The lowest bit of style is set first: 4 becomes 5, 5 stays 5.
        TextLabel(text, modifier, flags, duration, enabled, onClick, p1, m3.g3_2.a(style or 1), changed)
    }
}
