package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

class ShimmerPlaceholderRenderer(val label: String, val modifier: Modifier, val value: Long, val flags: Int, val extraFlags: Int) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, changedFlags: Int) {
        // Bit 0x1 is added to flags, and extraFlags is passed through unchanged.
        phoneBlockPhoneText(label, modifier, value, composer, m3.g3_2.a(flags or 0x1), extraFlags); }
}
