/*
 * Holds the arguments of one ToggleContent call so that invoke can repeat it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-invokes ToggleContent with the captured arguments when its scope recomposes
internal class ToggleContentLambda(
    private val isEnabled: Boolean,
    private val content: @Composable () -> Unit,
    private val secondaryContent: @Composable () -> Unit,
    private val modifier: Modifier,
    private val value: Int,
    private val isErrorState: Boolean,
    private val changed: Int,
    private val default: Int
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position. The two Boolean and two lambda parameters would still
        // compile if swapped, so keep this order matched to ToggleContent.
        ToggleContent(
            isEnabled,
            content,
            secondaryContent,
            modifier,
            value,
            isErrorState
        )
    }
}
