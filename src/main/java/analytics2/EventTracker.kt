/*
 * Declares event tracking with named values, plus deep-link lookup and a listener.
 */
package analytics2

interface EventTracker {
    fun init()
    fun trackEvent(eventName: String, eventValues: Map<String, Any>)
    fun getDeepLink(): String?
    fun setDeepLinkListener(onDeepLinkReceive: (String) -> Unit)
}
