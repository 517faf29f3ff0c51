package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda that renders the click label of a widget again with the captured arguments.
 */
class WidgetRenderLambda(private val rowScope: i2.g1_2, private val click: Click, private val changed: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int): Unit {
        // Setting bit 1 of the changed flags forces recomposition when the restart lambda runs.
        return ShowClickLabelOrSpace(rowScope, click, p1, updateChangedFlags(changed or 1))
    }
}
