/*
 * Proxy host and port; port defaults to 0 when omitted.
 */
package ru.alneria.sdk.platform

data class HttpProxyOptions(
    
    val host: String,
    
    val port: Int = 0
) {
    companion object
}
