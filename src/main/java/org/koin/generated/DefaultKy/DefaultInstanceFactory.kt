package org.koin.generated.DefaultKy

/**
 * Default instance factory: creates a new [PdfPageRasterizer] on every call.
 */
object DefaultInstanceFactory : Function0<PdfPageRasterizer> {
    /**
     * Each call builds a fresh rasterizer, so callers never share state between pages.
     */
    override fun invoke(): PdfPageRasterizer = PdfPageRasterizer()
}
