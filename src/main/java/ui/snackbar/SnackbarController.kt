/*
 * Holds the SnackbarHostState that SnackbarHost draws from, and its show call suspends until the
 * snackbar closes.
 */
package ui.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

class SnackbarController {

    val hostState = SnackbarHostState()

    suspend fun show(visuals: SnackbarMessage): SnackbarResult = hostState.showSnackbar(visuals)
}
