/*
 * Waits for the config loader's job, then reports through the callback whether the service's
 * cached entry is disabled, missing, expired or fresh.
 */
package org.koin.generated.DefaultKy

import java.util.Date

public class CacheExpiryCheckSuspend(
    private val settings: CacheStateHolder,
    private val callback: (CacheStatus) -> Unit,
) {
    public suspend fun check(): Unit {
        (settings.config.loader as ConfigLoader).job?.join()
        val enabled = (settings.service as ProvidedServiceImpl).isEnabled()
        val entry = (settings.service as ProvidedServiceImpl).loadEntry()
        val result = if (!enabled) {
            CacheStatus.Disabled
        } else if (entry == null) {
            CacheStatus.Missing
        } else {
            // Converts days to milliseconds, e.g. 2 days give 172,800,000; an entry aged exactly
            // ttl still counts as Fresh.
            val ttl = settings.config.current().ttlDays * 24L * 60 * 60 * 1000
            if (Date().time > entry.createTime + ttl) CacheStatus.Expired else CacheStatus.Fresh
        }
        return callback(result)
    }
}
