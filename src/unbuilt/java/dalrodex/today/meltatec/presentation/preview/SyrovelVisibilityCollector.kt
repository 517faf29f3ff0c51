/*
 * Shows a neutral snackbar with the Syrovel title and message each time true is collected; false
 * values show nothing.
 */
package dalrodex.today.meltatec.presentation.preview

import kotlinx.coroutines.flow.FlowCollector
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import dalrodex.today.AppResourceIds

internal class SyrovelVisibilityCollector(
    private val fragment: MeltaTecFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        showDialogIfEnabled(value)
    }

    private fun showDialogIfEnabled(isEnabled: Boolean) {
        // The hosting activity has to implement SnackbarDisplay, because the cast below throws
        // ClassCastException otherwise; requireActivity also throws if the fragment is detached.
        if (isEnabled) {
            (fragment.requireActivity() as SnackbarDisplay).show(
                SnackbarMessage(
                    type = SnackbarMessage.SnackbarType.NEUTRAL,
                    title = fragment.getString(AppResourceIds.syrovelSnackbarTitle),
                    message = fragment.getString(AppResourceIds.syrovelSnackbarMessage),
                )
            )
        }
    }
}
