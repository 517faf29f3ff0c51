/*
 * Holds a link and an optional color; EMPTY is a shared instance with an empty link and no color.
 */
package org.koin.generated.DefaultKy

internal data class WebViewSsoState(
    val link: String,
    val color: Int?,
) {
    companion object {
        val EMPTY = WebViewSsoState("", null)
    }
}
