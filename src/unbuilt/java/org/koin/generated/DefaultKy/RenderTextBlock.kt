/*
 * Stores every argument of renderProfileAvatar and, when invoked with p1, calls it again with the
 * same values.
 */
package org.koin.generated.DefaultKy

class RenderTextBlock(
    val text: String,
    val modifier: androidx.compose.ui.e_2,
    val horizontalPadding: Float,
    val label: String,
    val verticalPadding: Float,
    val style: x4.h_2,
    val tint: Float,
    val iconColor: androidx.compose.ui.graphics.d_2,
    val spacing: Long,
    val startContent: h4.r1_2,
    val endContent: h4.r1_2,
    val tag: String,
    val flags: Int,
    val changed: Int,
    val defaults: Int,
) : Function2<m3.l_2, Int, Unit> {
    override fun invoke(p1: m3.l_2, p2: Int) {
        // flags or 1 forces the lowest bit on, so flags 4 becomes 5 and flags 5 stays 5. changed
        // goes through m3.g3_2.a as is.
        renderProfileAvatar(
            text, modifier, horizontalPadding, label, verticalPadding, style, tint, iconColor, spacing, startContent, endContent, tag, p1, m3.g3_2.a(flags or 1), m3.g3_2.a(changed), defaults
        )
    }
}
