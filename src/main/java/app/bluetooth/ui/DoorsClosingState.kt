package app.bluetooth.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Wraps the closing content in a Scaffold. The content lambda comes from
 * DoorsClosingStateComposables, not from here.
 */
@Composable
fun DoorsClosingState(
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        content = DoorsClosingStateComposables.ClosingStateContent,
    )
}
