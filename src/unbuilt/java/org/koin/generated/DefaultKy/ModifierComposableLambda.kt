package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ModifierComposableLambda(
    val isEnabled: Int,
    val maxSize: Int,
    val feature: Long,
    val isFallback: Modifier
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Forces bit 1 of the changed flags on before they are passed to render; p2 is not used.
        render(
            updateChangedFlags(this.isEnabled or 1),
            maxSize,
            feature,
            p1,
            isFallback
        )
    }
}
