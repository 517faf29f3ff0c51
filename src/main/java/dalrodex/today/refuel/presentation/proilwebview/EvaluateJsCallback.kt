/*
 * Receives the result of evaluateJavascript from sendToJsOnMain and writes it, possibly null, to
 * the fragment's log.
 */
package dalrodex.today.refuel.presentation.proilwebview

import android.webkit.ValueCallback

internal class EvaluateJsCallback(
    private val fragment: ProilWebViewFragment,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        fragment.logs.log("evaluateJavaScript: $value")
    }
}
