package support

/**
 * Where the support chat opens as a web page: its address from the remote config.
 */
data class SupportWebViewParams(val url: String)
