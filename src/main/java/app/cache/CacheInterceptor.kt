package app.cache

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that passes every request on to the chain unchanged.
 *
 * @param builder builder created via [Builder]
 */
class CacheInterceptor

private constructor(
    builder: Builder,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
        )
    }

    /**
     * Used to construct instance of [CacheInterceptor].
     *
     * @see CacheInterceptor
     */
    class Builder(private val context: Context) {
        /**
         * Builds a new [CacheInterceptor] instance.
         *
         * @return new [CacheInterceptor] instance
         */
        fun build(): CacheInterceptor = CacheInterceptor(
            builder = this,
        )

        /**
         * Accepts a [CacheConfig]; it is not used.
         *
         * @param collector collector configuration
         * @return this builder
         */
        fun withCollector(
            collector: CacheConfig,
        ): Builder = this
    }
}
