package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableWrapperLambda2(
    val label: String,
    val modifier: Modifier,
    val timestamp: Long,
    val changedBits: Int,
    val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Forces bit 0 into the captured changed flags so the recomposed call re-checks its
        // parameters; the incoming flags argument is ignored.
        profileImageText(label, modifier, timestamp, composer,
            updateChangedFlags(changedBits or 1), defaultBits)
    }
}
