package app.cache

import android.content.Context

/**
 * Collector configuration passed to [CacheInterceptor.Builder.withCollector].
 *
 * Only [showNotification] is kept; the other arguments are accepted and ignored.
 */
class CacheConfig(
    context: Context,
    private val showNotification: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK,
)
