/*
 * Composable lambda that calls infoCardLongType3 on the card again with its captured arguments and
 * the supplied composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposableWrapperLambda(private val infoCardLong: ELKInfoCardLong, private val content: (Composer, Int) -> Unit, private val modifier: Modifier, private val color1: Color, private val color2: Color, private val color3: Color, private val color4: Color, private val changed: Int, private val defaults: Int) : (Composer,
        Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int): Unit {
        // Sets bit 1 in the captured changed flags and passes them through updateChangedFlags; the
        // incoming p2 is not used.
        infoCardLong.infoCardLongType3(content, modifier, color1, color2, color3, color4, p1, updateChangedFlags(changed or 1), defaults)
    }
}
