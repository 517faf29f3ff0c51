/*
 * Captures text, modifier, alignment, color, enabled state and a string callback, and passes them
 * into infoCardTimeManipulation each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

class RetryContentLambda(
    private val label: String,
    private val modifier: Modifier,
    private val style: TextAlign,
    private val durationMillis: Color,
    private val enabled: Boolean,
    private val onChange: (String) -> Unit,
    private val flags: Int,
    private val extraFlags: Int
) {
    /**
     * Marked Composable, so it can only be called from another composable function.
     */
    @Composable
    operator fun invoke() {
        infoCardTimeManipulation(
            label,
            modifier,
            style,
            durationMillis,
            enabled,
            onChange
        )
    }
}
