/*
 * A way to show a SnackbarMessage without waiting for any result.
 */
package ui.snackbar

interface SnackbarDisplay {
    fun show(visuals: SnackbarMessage)
}
