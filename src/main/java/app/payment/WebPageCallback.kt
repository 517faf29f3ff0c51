package app.payment

// What NoopCallback (a web page's callback that lets every address load) implements and no file holds.
// Nothing hands a callback to a page while the SDK's screens are never opened (the SPaySdkApp stand-in is
// never ready).

/** An address a page asks to load. */
interface RequestPayload

/** Asked whether a page may load an address, and told when a page has loaded. */
interface Callback {
    fun shouldOverrideUrlLoading(request: RequestPayload): Any

    fun onPageLoaded(event: EventPayload)
}
