package dalrodex.today.refuel.presentation.proilwebview

/**
 * Missing event data becomes empty name and id and a null payload.
 */
private fun ProilWebViewFragment.trackWebViewEventOnMain(event: WebViewParams?) {
    config.trackEvent(
        eventName = event?.eventName.orEmpty(),
        eventId = event?.eventNameScreen.orEmpty(),
        location = car,
        url = proilUrl,
        payload = event?.refuel,
    )
}
