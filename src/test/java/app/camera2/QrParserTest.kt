/*
 * Encodes text with ZXing's MultiFormatWriter into a black and white bitmap. It then checks that
 * the parser from QrParserFactory reads a QR code back and throws NotFoundException for a Code 128
 * barcode.
 */
package app.camera2

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test

class QrParserTest {

    private fun bitmapOf(format: BarcodeFormat, text: String): BinaryBitmap {
        val matrix = com.google.zxing.MultiFormatWriter().encode(text, format, 300, 300)
        // Pixels are row-major: for index i, x is i % width and y is i / width. A set module
        // becomes opaque black, and every other pixel -1, opaque white in ARGB.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else -1
        }
        return BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels)))
    }

    @Test
    fun qrCodeIsReadBackAndOtherFormatsAreNotMatched() {
        val parser = QrParserFactory.getQrParser()
        assertEquals("car:A123", parser.decode(bitmapOf(BarcodeFormat.QR_CODE, "car:A123")))
        // Passes only when decode throws NotFoundException. A successful decode hits the
        // AssertionError, and any other exception also fails the test.
        try {
            parser.decode(bitmapOf(BarcodeFormat.CODE_128, "A123"))
            throw AssertionError("a Code 128 barcode was decoded")
        } catch (expected: NotFoundException) {
        }
    }
}
