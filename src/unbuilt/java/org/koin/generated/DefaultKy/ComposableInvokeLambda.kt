/*
 * The captured arguments let the SliderSection call be repeated with the composer passed to
 * invoke.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import m3.g3_2
import m3.l_2

/**
 * Лямбда повторного вызова [SliderSection] для [SliderSectionELK] при рекомпозиции.
 */
class ComposableInvokeLambda(
    private val owner: SliderSectionELK,
    private val modifier: e_2,
    private val content: (l_2, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed2: Int) {
        // The stored changed value gets bit 0 set, so 4 becomes 5, before going through g3_2.a.
        org.koin.generated.DefaultKy.SliderSection(modifier, content, composer, g3_2.a(changed or 0b1), defaultFlags)
    }
}
