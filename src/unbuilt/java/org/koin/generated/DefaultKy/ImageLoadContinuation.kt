/*
 * Continuation object for PdfPageRasterizer.renderPages that holds its fields between suspensions.
 * On resume it stores the result, sets the sign bit of stateFlags and calls renderPages again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class ImageLoadContinuation(
    private val rasterizer: PdfPageRasterizer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var pageIndex: Int = 0
    var stateFlags: Int = 0
    var repository: PdfPageRasterizer? = null
    var scale: Int = 0
    var key: Any? = null
    var requestId: Int = 0
    var tiles: List<ImageDecoder<*>>? = null
    var decoder: Mutex? = null
    var retries: Int = 0
    var bitmap: Bitmap? = null

    /**
     * Called on resume. It returns whatever renderPages returns, which may be the suspension
     * marker.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        stateFlags = stateFlags or Int.MIN_VALUE
        return rasterizer.renderPages(null, this)
    }
}
