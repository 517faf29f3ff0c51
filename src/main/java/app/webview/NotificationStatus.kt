/*
 * Snackbar kinds that the web view bridge maps from JavaScript type strings.
 */
package app.webview

enum class NotificationStatus {
    NEUTRAL, ERROR, ATTENTION, SUCCESS
}
