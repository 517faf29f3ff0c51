/*
 * Sends a web view event to the screen tracker, with the current car and proilUrl as the order id.
 * A null event or missing names become empty strings.
 */
package dalrodex.today.refuel.presentation.proilwebview

internal fun ProilWebViewFragment.trackWebViewEventOnMain(event: WebViewParams?) {
    screenTracker.trackEvent(
        eventName = event?.eventName.orEmpty(),
        screenInfo = event?.eventNameScreen.orEmpty(),
        car = car,
        orderId = proilUrl,
        refuel = event?.refuel,
    )
}
