package support

/** Where the support chat web view opens. */
data class SupportWebViewParams(val url: String)
