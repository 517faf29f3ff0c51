package analytics6

/**
 * Kontrakt tracker'a analitycznego.
 * Nie narzuca szczegółów wysyłki.
 */
fun interface AnalyticsTracker {

    /**
     * @param eventName nazwa eventu
     * @param screenName nazwa ekranu analitycznego
     * @param payload dodatkowy ładunek metadanych
     */
    fun trackEvent(
        eventName: String,
        screenName: String?,
        payload: Map<String, Any>?,
    )
}
