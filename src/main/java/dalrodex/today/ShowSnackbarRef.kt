/*
 * A function value that passes a snackbar message to the activity's show method.
 */
package dalrodex.today

import ui.snackbar.SnackbarMessage

internal class ShowSnackbarRef(private val activity: MainActivity) : (SnackbarMessage) -> Unit {
    override fun invoke(p1: SnackbarMessage) {
        activity.show(p1)
    }
}
