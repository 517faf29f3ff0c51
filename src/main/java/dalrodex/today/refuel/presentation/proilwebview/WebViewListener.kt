/*
 * Callbacks that WebViewBridge invokes, one per page event it handles; the arguments come straight
 * from decoded JSON, so any of them may be null.
 */
package dalrodex.today.refuel.presentation.proilwebview

internal interface WebViewListener {

    fun callPhone()

    fun reportToSupport()

    fun paymentByCheck()

    fun saveCurrentUrl(url: String?)

    fun clearCurrentUrl()

    fun showAlert(title: String?, body: String?, button: String?, shouldClose: Boolean?)

    fun openHowFueling()

    fun closeWebView()

    fun webViewStarted()

    fun onMetric(params: WebViewParams)


}
