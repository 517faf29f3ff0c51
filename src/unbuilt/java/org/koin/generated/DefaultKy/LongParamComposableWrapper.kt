/*
 * Captures every argument of one ListSection call, including five Long dimensions, so the same
 * call can be repeated with whatever composer the caller supplies.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import m3.g3_2
import m3.l_2

/**
 * Лямбда повторного вызова [ListSection] для [ELKListSection] при рекомпозиции.
 */
class LongParamComposableWrapper(
    private val section: ELKListSection,
    private val modifier: e_2,
    private val width: Long,
    private val height: Long,
    private val margin: Long,
    private val padding: Long,
    private val radius: Long,
    private val content: (l_2, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed2: Int) {
        // Each stored value goes to the matching named parameter. force is the stored changed with
        // its lowest bit set, so 2 becomes 3, passed through g3_2.a.
        org.koin.generated.DefaultKy.ListSection(
            modifier = modifier,
            width = width,
            height = height,
            margin = margin,
            padding = padding,
            radius = radius,
            content = content,
            composer = composer,
            force = g3_2.a(changed or 0b1),
            flags = defaultFlags,
        )
    }
}
