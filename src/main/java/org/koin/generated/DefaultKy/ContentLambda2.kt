/*
 * Holds the arguments for a web view header and, when invoked inside a composition, renders
 * WebViewHeaderWithBackAndClose with the dismiss, modifier, close, back and load values in that
 * order.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ContentLambda2(
    private val onDismiss: () -> Boolean,
    private val modifier: Modifier,
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
    private val onLoad: (Dp) -> Unit,
    private val changedFlags: Int,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        WebViewHeaderWithBackAndClose(onDismiss, modifier, onClose, onBack, onLoad)
    }
}
