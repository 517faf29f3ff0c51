package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeWrapperLambda(
    private val textInfo: ELKTextInfo,
    private val modifier: Modifier,
    private val onClick: (ELKTextInfo) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forces recomposition through bit 0 of the changed flags and ignores p2.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ItemTextInfoKt.ItemTextInfo(
            textInfo, modifier, onClick,
            p1, updateChangedFlags(changed or 1), defaults
        )
    }
}
