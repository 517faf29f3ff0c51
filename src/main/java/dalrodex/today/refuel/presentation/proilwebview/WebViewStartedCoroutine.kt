/*
 * Hides the progress view and then sends the initial data to the page.
 */
package dalrodex.today.refuel.presentation.proilwebview

import app.ui.views.setGone

internal fun ProilWebViewFragment.webViewStartedOnMain() {
    binding.progressView.setGone()
    sendInitialData()
}
