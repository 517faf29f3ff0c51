/*
 * Renders the pages of a PDF file into bitmaps sized from the screen width and returns them in
 * page order. A mutex shared by all calls on one instance lets only one page render at a time.
 * Each page is drawn only while the calling coroutine is still active. No exception escapes: if
 * the file cannot be opened, the result is an empty list.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PdfPageRasterizer() {
    val mutex: Mutex = Mutex()

    suspend fun renderPages(file: File): List<Bitmap> {
        val context = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContextResolver2).value
        val pageWidth = context.getResources().getDisplayMetrics().widthPixels * 2
        // Height is width times √2, the A-series page ratio; for example, a 1080-pixel-wide screen
        // gives bitmaps of 2160 by 3054.
        val pageHeight = (pageWidth.toFloat() * Math.sqrt(2.0).toFloat()).toInt()
        val pages = ArrayList<Bitmap>()
        // Any failure stops rendering; the pages rendered so far are returned
        runCatching {
            val renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            try {
            val pageCount = renderer.getPageCount()
            for (index in 0 until pageCount) {
                // A bitmap is allocated for every page, even when cancellation or a render failure
                // later leaves it out of the result.
                val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
                mutex.withLock {
                    // Once the coroutine is cancelled, later pages are left unrendered.
                    if (coroutineContext.isActive) {
                        // A page that fails to render is skipped
                        runCatching {
                            val page = renderer.openPage(index)
                            try {
                                Canvas(bitmap).drawColor(Color.White.toArgb())
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                pages.add(bitmap)
                            } finally {
                                // The page is closed even if render throws.
                                page.close()
                            }
                        }
                    }
                }
            }
            } finally {
                // PdfRenderer owns the descriptor opened above, so closing it here also closes the
                // file, including when the loop throws.
                renderer.close()
            }
        }
        return pages
    }
}
