/*
 * Supplies one composable lambda that SnackbarHost uses as its snackbar slot, and it draws each
 * SnackbarData through Snackbar.
 */
package ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object SnackbarHostSingletons {
    val snackbarHostLambda: @Composable (SnackbarData) -> Unit = { cardSelectionState -> snackbarHostPreview(cardSelectionState) }
}

@Composable
private fun snackbarHostPreview(cardSelectionState: SnackbarData) {
    Snackbar(cardSelectionState)
}
