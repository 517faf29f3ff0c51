/*
 * Immutable HTTP client settings where every field has a default, so callers set only what
 * differs; timeout defaults to 15 seconds.
 */
package ru.alneria.sdk.platform

import ru.alneria.sdk.Duration

data class HttpOptions(
    val timeout: Duration = Duration.ofMilliseconds(15000),
    
    val useCache: Boolean = true,
    
    val cacheStoragePath: String? = null,
    
    val cacheMaxSize: Long? = null,
    
    val certificates: List<Certificate>? = null,
    
    val proxy: HttpProxyOptions? = null
) {
    companion object
}
