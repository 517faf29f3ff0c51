/*
 * Checks whether a raw link string carries a supported keyword and whether a parsed URI may open
 * in a web view, with each public function delegating to a private check.
 */
package app.deeplinks

import android.net.Uri

fun String.isSupportedDeeplink(): Boolean =
    containsSupportedKeyword()

fun Uri.isWebViewAllowed(isReleaseBuildType: Boolean): Boolean =
    isAllowedWebViewUri(isReleaseBuildType)

/**
 * Case-sensitive substring match anywhere in the string.
 */
private fun String.containsSupportedKeyword(): Boolean =
    contains("nadolgo") ||
            contains("prokat") ||
            contains("autotrade") ||
            contains("autoservice")

// Release builds only accept the web view host; every build requires https
private fun Uri.isAllowedWebViewUri(isReleaseBuildType: Boolean): Boolean =
    if (isReleaseBuildType) {
        host == "webview.carsharing.example" && scheme == "https"
    } else {
        scheme == "https"
    }
