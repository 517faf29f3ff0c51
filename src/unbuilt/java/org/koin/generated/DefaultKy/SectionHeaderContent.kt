package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that re-runs infoCardValueText with the arguments it captured.
 */
class SectionHeaderContent(
    val title: String,
    val modifier: Modifier,
    val mod: Boolean,
    val onChange: (Boolean) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Setting bit 1 forces recomposition. The incoming p2 is ignored.
        infoCardValueText(title,modifier,mod,onChange,p1,updateChangedFlags(`$changed` or 1),
                `$changed1`)
    }
}
