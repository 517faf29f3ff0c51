/*
 * Bundles captured request state into a suspend callable that forwards it to EngineInterceptor.c.
 */
package app.coil.intercept

import kotlinx.coroutines.CoroutineScope
import ja.h_2
import kotlin.jvm.internal.Ref
import pa.ImageRequest

/**
 * The holders are Ref.ObjectRef, so each element is read when invoked, not when constructed.
 */
private class ExecuteResultContinuation(
    private val engineInterceptor: EngineInterceptor,
    private val resultHolder: Ref.ObjectRef<h_2>,
    private val fetcher: Ref.ObjectRef<da.b_2>,
    private val request: ImageRequest,
    private val data: Any?,
    private val sourceResult: Ref.ObjectRef<pa.m_2>,
    private val options: da.c_2
) {
    /**
     * scope is not used; the call only suspends on the interceptor.
     */
    suspend operator fun invoke(scope: CoroutineScope): EngineInterceptor.b_2 {
        return engineInterceptor.c(
            resultHolder.element as ja.m_2,
            fetcher.element,
            request,
            data,
            sourceResult.element,
            options
        )
    }
}
