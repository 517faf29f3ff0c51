package app.gallevan

/**
 * Told by the captcha page's web view (`GalleVanViewConfigurator`) when the page reaches the
 * signup's captcha-verified address. Written from that caller, the only one in the first commit.
 */
fun interface Addon {
    fun onCaptchaPassed()
}
