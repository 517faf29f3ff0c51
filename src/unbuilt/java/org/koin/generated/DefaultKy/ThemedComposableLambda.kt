package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ThemedComposableLambda(val label: String, val modifier: Modifier, val color: Long, val transform: Int, val isEnabled: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Forces bit 1 of the changed flags on before they are passed to listSectionTitle; p2 is
        // not used.
        listSectionTitle(label, modifier, color, p1, updateChangedFlags(transform or 1), isEnabled)
    }
}
