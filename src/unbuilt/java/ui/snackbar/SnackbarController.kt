package ui.snackbar

import j3.x1_2
import j3.z1_2

class SnackbarController {

    val hostState = x1_2()

    /**
     * Suspends until the shown snackbar ends, then returns that result.
     */
    suspend fun show(visuals: SnackbarMessage): z1_2 = hostState.d(visuals)
}
