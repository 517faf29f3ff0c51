package webview

/** Told when a page that [HtmlLoader] watches has ended and the screen should take focus again. */
interface FocusListener {
    fun onFocusRequested()
}
