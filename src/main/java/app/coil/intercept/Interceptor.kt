package app.coil.intercept

import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.size.Size

/**
 * Each interceptor returns an ImageResult for the request held by its chain.
 */
interface Interceptor {

    /**
     * Returns an [ImageResult] for the [ImageRequest] in [Chain].
     *
     * @param chain The interceptor chain.
     * @return The [ImageResult] of this [Chain]'s [ImageRequest].
     */
    suspend fun intercept(chain: Chain): ImageResult

    /**
     * Carries the request that the current interceptor is working on.
     */
    interface Chain {

        /** The current [ImageRequest] that is being executed by the [Interceptor.Chain]. */
        val request: ImageRequest

        fun size(): Size
    }
}
