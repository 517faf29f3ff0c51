/*
 * Function object that calls ShowContent with a fixed list section state, modifier, five colors,
 * content and flags, forwarding the two arguments it is invoked with. The stored changed flags are
 * passed on with their lowest bit set.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import m3.g3_2
import m3.l_2

class ComposeLambda (private val state: ELKListSection, private val modifier: e_2, private val backgroundColor: Long, private val contentColor: Long, private val borderColor: Long, private val focusColor: Long, private val disabledColor: Long, private val content: Function2<l_2, Int, Unit>, private val changedFlags: Int, private val defaultFlags: Int) : Function2<l_2, Int, Unit> {
    public override fun invoke(p1: l_2, p2: Int) {
        ShowContent(state, modifier, backgroundColor, contentColor, borderColor, focusColor, disabledColor, content, p1, g3_2.a(changedFlags or 1), defaultFlags)
    }
}
