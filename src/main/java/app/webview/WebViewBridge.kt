/*
 * Exposes methods to JavaScript in a web view through JavascriptInterface and forwards each call
 * to a callback supplied by the host. Every callback except onClose is nullable, and a missing one
 * turns its method into a no-op.
 */
package app.webview

import android.webkit.JavascriptInterface

class WebViewBridge(
    private val onClose: () -> Unit,
    private val onSnackbarShow: ((String, String, NotificationStatus) -> Unit)?,
    private val onDeeplinkHandle: ((String) -> Unit)?,
    private val onFail: (() -> Unit)? = null,
    private val onSuccess: (() -> Unit)? = null,
    private val onLocationRequest: (() -> Unit)? = null
) {
    @JavascriptInterface
    fun close() {
        onClose()
    }

    @JavascriptInterface
    fun handleDeeplink(deeplink: String) {
        onDeeplinkHandle?.invoke(deeplink)
    }

    @JavascriptInterface
    fun showNotification(notificationTitle: String, notificationText: String, type: String) {
        // Matching is exact and case-sensitive: "error" gives ERROR, while "Error" or any unlisted
        // type gives null.
        val notificationStatus: NotificationStatus? = when(type) {
            "attention" -> NotificationStatus.ATTENTION
            "error" -> NotificationStatus.ERROR
            "neutral" -> NotificationStatus.NEUTRAL
            "success" -> NotificationStatus.SUCCESS
            else -> null
        }

        // With a null status the notification is dropped without any error.
        if (notificationStatus != null) {
            onSnackbarShow?.invoke(notificationTitle, notificationText, notificationStatus)
        }
    }

    @JavascriptInterface
    fun onFail() {
        onFail?.invoke()
    }

    @JavascriptInterface
    fun onSuccess() {
        onSuccess?.invoke()
    }

    @JavascriptInterface
    fun getDeviceLocation() {
        onLocationRequest?.invoke()
    }
}
