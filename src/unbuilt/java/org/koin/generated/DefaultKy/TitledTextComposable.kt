/*
 * Forwards the stored TitledText arguments with the supplied composer on each invoke; updateFlags
 * passes through m3.g3_2.a with bit 0 set, and flags goes unchanged.
 */
package org.koin.generated.DefaultKy

import i2.g_2

class TitledTextComposable(
    private val modifier: androidx.compose.ui.e_2,
    private val onClick: () -> Unit,
    private val text: String,
    private val style: g_2.m_2,
    private val updateFlags: Int,
    private val flags: Int
) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, changed: Int) {
        TitledTextKt.TitledText(
            modifier, onClick, text, style,
            composer, m3.g3_2.a(updateFlags or 1), flags
        )
    }
}
