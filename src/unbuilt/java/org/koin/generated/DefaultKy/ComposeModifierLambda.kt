package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeModifierLambda(
    private val weight: Float,
    private val changed: Int,
    private val repeat: Int,
    private val color: Long,
    private val modifier: Modifier
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        ElementDivider1(
            weight,
            androidx.compose.runtime.updateChangedFlags(this.changed or 0b1),
            repeat,
            color,
            composer,
            modifier
        )
    }
}
