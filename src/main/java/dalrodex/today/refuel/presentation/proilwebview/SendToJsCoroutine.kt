/*
 * Runs a script in the fragment's web view and logs its result through EvaluateJsCallback.
 */
package dalrodex.today.refuel.presentation.proilwebview

internal fun ProilWebViewFragment.sendToJsOnMain(js: String) {
    binding.webView.evaluateJavascript(js, EvaluateJsCallback(this))
}
