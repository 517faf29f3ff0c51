/*
 * Decodes a ZXing binary bitmap to its QR text, throwing NotFoundException when none is found.
 */
package app.camera2

import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException

interface QrParser {
    @Throws(NotFoundException::class)
    fun decode(binaryBmp: BinaryBitmap): String
}
