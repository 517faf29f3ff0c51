/*
 * Shows a dialog that cannot be dismissed, since its dismiss callback does nothing.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun BlockingLoader() {
    Dialog(
        onDismissRequest = {},
        content = BlockingLoaderSingletons.lambda,
    )
}
