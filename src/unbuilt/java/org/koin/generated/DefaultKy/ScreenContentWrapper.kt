/*
 * Function object that forwards to ScreenContent with its stored owner, modifier, content and
 * default flags, passing changedFlags with its lowest bit set through m3.g3_2.a.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class ScreenContentWrapper(
    val owner: ScrollSectionData,
    val modifier: Modifier,
    val content: Function2<m3.l_2, Int, Unit>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<m3.l_2, Int, Unit> {

    override operator fun invoke(composer: m3.l_2, changed: Int) {
        return ScreenContent(owner, modifier, content, composer, m3.g3_2.a(changedFlags or 1), defaultFlags)
    }
}
