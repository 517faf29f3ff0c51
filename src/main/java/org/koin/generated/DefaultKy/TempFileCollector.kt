/*
 * Wraps a downstream collector so that each SuccessState is replaced by one carrying rendered page
 * images before it is forwarded. Every other state passes through unchanged.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector

class TempFileCollector(
    val target: FlowCollector<PdfLoadState>,
    val deps: DependencyPairAlt
) : FlowCollector<PdfLoadState> {


    override suspend fun emit(value: PdfLoadState) {
        val result = when (value) {
            is SuccessState -> {
                // Any exception from creating the file or rendering is caught here and becomes an
                // ErrorState that keeps the incoming code, with an empty message when the
                // exception has none.
                runCatching {
                    val existing = deps.file
                    val file = existing ?: deps.createFile()
                    try {
                        val images = deps.rasterizer.renderPages(file)
                        SuccessState(value.code, images).also {
                            deps.file?.delete()
                        }
                    } finally {
                        // A file created here is always deleted once rendering ends.
                        if (existing == null) file.delete()
                    }
                }.getOrElse { ex ->
                    ErrorState(ex.message.orEmpty(), value.code)
                }
            }
            else -> value
        }
        target.emit(result)
    }
}
