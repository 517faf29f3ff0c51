package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeWrapperLambda(
    private val textInfo: ELKTextInfo,
    private val modifier: Modifier,
    private val onClick: (String) -> Unit,
    private val changed: Int,
    private val defaults: Int
) {
    /**
     * Re-invokes ItemTextInfo with the captured arguments, as a restart block for the composable.
     */
    @Composable
    operator fun invoke() {
        ItemTextInfo(
            textInfo, modifier, onClick,
        )
    }
}
