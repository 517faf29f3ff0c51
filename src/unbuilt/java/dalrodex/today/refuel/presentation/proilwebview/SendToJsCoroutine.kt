package dalrodex.today.refuel.presentation.proilwebview

/**
 * Must run on the main thread because WebView calls require it.
 */
private fun ProilWebViewFragment.sendToJsOnMain(js: String) {
    binding.webView.evaluateJavascript(js, EvaluateJsCallback(this))
}
