package app.cache

/** Retention periods accepted by [CacheConfig]. */
enum class RetentionPeriod {
    ONE_HOUR,

    ONE_DAY,

    /** Default for [CacheConfig]. */
    ONE_WEEK,

    FOREVER,
}
