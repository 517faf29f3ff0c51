/*
 * Wraps an e2_2 image in a BitmapPainter, then calls n with the filter quality before returning
 * it.
 */
package ui.painter

import androidx.compose.ui.graphics.painter.BitmapPainter
import h4.a2_2
import h4.e2_2
import x5.n_2
import x5.r_2

/**
 * The default srcSize packs width into the high 32 bits and height into the low 32 bits, so 100×50
 * becomes (100 shl 32) or 50.
 */
fun createBitmapPainter(
    image: e2_2,
    srcOffset: Long = n_2.b.b(),
    srcSize: Long = r_2.c((image.width.toLong() shl 32) or (image.height.toLong() and 0xffffffffL)),
    filterQuality: Int = a2_2.a.b()
): BitmapPainter {
    return BitmapPainter(image, srcOffset, srcSize).apply {
        n(filterQuality)
    }
}
