package analytics2

import com.my.tracker.MyTracker

/**
 * The app's EventTracker on MyTracker: events go to the tracker, and the deep link that the
 * install's attribution carries is kept and handed to the listener (the splash opens it).
 */
class MyTrackerEventTracker : EventTracker {
    @Volatile
    private var deepLink: String? = null

    @Volatile
    private var listener: ((String) -> Unit)? = null

    override fun init() {
        MyTracker.setAttributionListener { attribution ->
            attribution.deeplink?.let { link ->
                deepLink = link
                listener?.invoke(link)
            }
        }
    }

    override fun trackEvent(eventName: String, eventValues: Map<String, Any>) {
        MyTracker.trackEvent(eventName, eventValues.mapValues { it.value.toString() })
    }

    override fun getDeepLink(): String? = deepLink

    override fun setDeepLinkListener(onDeepLinkReceive: (String) -> Unit) {
        listener = onDeepLinkReceive
    }
}
