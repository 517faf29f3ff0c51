/*
 * Runs a Coil image request as a suspend function of a CoroutineScope. Each call builds a fresh
 * interceptor chain over the loader's registered interceptors and returns the result of proceed.
 * The suppression gives access to Coil's internal RealImageLoader and RealInterceptorChain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image3

import coil3.EventListener
import coil3.Image
import coil3.RealImageLoader
import coil3.intercept.RealInterceptorChain
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.size.Size
import kotlinx.coroutines.CoroutineScope

internal class ExecuteResultContinuation(
    private val request: ImageRequest,
    private val imageLoader: RealImageLoader,
    private val size: Size,
    private val eventListener: EventListener,
    private val placeholder: Image?,
) : suspend (CoroutineScope) -> ImageResult {

    override suspend fun invoke(scope: CoroutineScope): ImageResult {
        // The chain starts at interceptor index 0, the same request is passed as both the initial
        // and the current request, and only a boolean for whether a placeholder exists is passed.
        return RealInterceptorChain(
            request,
            imageLoader.components.interceptors,
            0,
            request,
            size,
            eventListener,
            placeholder != null,
        ).proceed()
    }
}
