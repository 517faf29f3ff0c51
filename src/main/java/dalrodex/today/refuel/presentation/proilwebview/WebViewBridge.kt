/*
 * Receives calls from page JavaScript, decodes each JSON string with Gson into a WebViewEvent and
 * dispatches it by event name to the listener. A one-second throttle on user-triggered events
 * guards against double taps. Every call is also logged by posting a line to the LiveData.
 * postValue accepts calls off the main thread, where JavaScript interface calls arrive.
 */
package dalrodex.today.refuel.presentation.proilwebview

import android.os.SystemClock
import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson

internal class WebViewBridge(
    private val flow: MutableLiveData<String>,
    private val gson: Gson
) {

    /**
     * Shared by every throttled event, so a tap on one blocks all the others for a second.
     * Starting at 0 lets the first tap through, because elapsedRealtime counts from boot.
     */
    private var lastClickTime: Long = 0
    var listener: WebViewListener? = null


    @JavascriptInterface
    fun ToNative(payload: String) {

        val params = gson.fromJson(payload, WebViewEvent::class.java)

        handleCommand(params)

    }

    private fun handleCommand(jsonObl: WebViewEvent) {
        when (jsonObl.event) {
            "callPhone" -> {
                // Example: with taps at 5000 ms and 5600 ms, the second is dropped (600 < 1000)
                // and leaves lastClickTime unchanged, so a tap at 6000 ms passes.
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener?.callPhone()
                }
            }

            "paymentByCheck" -> {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener?.paymentByCheck()
                }
            }

            "openHowFueling" -> {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener?.openHowFueling()
                }
            }

            "closeWebView" -> {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener?.closeWebView()
                }
            }

            "webViewStarted" -> {
                // Lifecycle, URL, alert and metric events skip the throttle, so a recent tap
                // cannot swallow them.
                listener?.webViewStarted()
            }

            "saveCurrentUrl" -> {
                listener?.saveCurrentUrl(jsonObl.params?.url)
            }

            "clearCurrentUrl" -> {
                listener?.clearCurrentUrl()
            }

            "showAlert" -> {
                listener?.showAlert(
                    title = jsonObl.params?.title,
                    body = jsonObl.params?.body,
                    button = jsonObl.params?.button,
                    shouldClose = jsonObl.params?.shouldClose,
                )
            }

            "metric" -> {
                // A metric with no params is ignored rather than forwarded.
                jsonObl.params?.let { listener?.onMetric(it) }
            }

            "reportToSupport" -> {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener?.reportToSupport()
                }
            }
        }
        // Runs for every event, including unknown names and taps dropped by the throttle; a null
        // event name is logged as empty.
        logEvent(jsonObl.event ?: "")

    }

    private fun logEvent(eventName: String) {
        flow.postValue("🌐 webView call event: $eventName")
    }
}
