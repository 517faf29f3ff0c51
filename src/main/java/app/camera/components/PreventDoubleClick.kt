/*
 * Collects the interaction source's events for as long as this composable stays in composition and
 * passes them to PreventDoubleClickCollector.
 */
package app.camera.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.interaction.MutableInteractionSource

@Composable
fun PreventDoubleClick(
    v: MutableInteractionSource,
    onClick: () -> Unit
) {
    // Lets the effect that never restarts still call the newest onClick.
    val onClick = rememberUpdatedState(onClick)
    LaunchedEffect(Unit) {
        v.interactions
            .collect(
                PreventDoubleClickCollector(
                    onClick
                )
            )
    }
}
