package ru.alneria.sdk

/**
 * Every field has a default: HttpOptions() gives a 15-second timeout, cache on, system
 * certificates and no proxy.
 */
public data class HttpOptions(
    /**
     * TA certificates with which to verify the server when using HTTPS.
     * Pass `null` to use a system-provided list.
     */
    public val certificates: List<Certificate>? = null,
    /** Read or write timeout for http network requests, 15000 ms by default. */
    public val timeout: Duration = Duration.ofMilliseconds(15000L),
    /** Whether to use the disk cache, true by default. */
    public val useCache: Boolean = true,
    /**
     * A custom storage path for disk cache. Pass `null` to use the default path.
     */
    public val cacheStoragePath: String? = null,
    /**
     * Disk cache maximum size in bytes. Pass null to use the default size.
     */
    public val cacheMaxSize: Long? = null,
    /** Http proxy options. */
    public val proxy: HttpProxyOptions? = null
) {
    public companion object
}
