/*
 * Captures the content lambdas, enabled and visible flags and modifier for one browserHeader call.
 * It replays them as a composable invocation, so the call can be stored and run later inside
 * composition.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentRenderLambda(
    val leadingContent: () -> Unit,
    val trailingContent: () -> Unit,
    val bodyContent: () -> String,
    val isEnabled: Boolean,
    val modifier: Modifier,
    val isVisible: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) {
    /**
     * Must be invoked from a composable context. It passes the stored values positionally, in
     * browserHeader's parameter order.
     */
    @Composable
    operator fun invoke() {
        browserHeader(
            leadingContent,
            trailingContent,
            bodyContent,
            isEnabled,
            modifier,
            isVisible,
        )
    }
}
