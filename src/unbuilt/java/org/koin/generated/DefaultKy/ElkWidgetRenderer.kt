/*
 * Holder that re-calls showRowWay with its captured arguments, ignoring the incoming flags and
 * passing changed with the lowest bit set, e.g. 4 becomes 5.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

class ElkWidgetRenderer(val modifier: Modifier, val items: List<*>, val key: Long, val content: (m3.l_2, Int) -> Unit, val onSelect: ((Boolean) -> Unit)?, val changed: Int) : (m3.l_2, Int) -> Unit {
    override fun invoke(composer: m3.l_2, changedFlags: Int) {
        showRowWay(modifier, items, key, content, onSelect, composer, m3.g3_2.a(changed or 0x1)); }
}
