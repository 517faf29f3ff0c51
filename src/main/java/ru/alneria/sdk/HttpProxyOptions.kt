package ru.alneria.sdk

/**
 * Only host is required; port is 0 when it is left out.
 */
public data class HttpProxyOptions(
    /**
     * Host name.
     */
    public val host: String,
    /**
     * Port number.
     */
    public val port: Int = 0
) {
    public companion object
}
