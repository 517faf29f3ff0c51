/*
 * Shows the opening-doors screen by passing a prebuilt content block straight to Scaffold as its
 * content lambda.
 */
package app.bluetooth.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DoorsOpeningState(
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        content = DoorsOpeningStateComposables.OpeningStateContent,
    )
}
