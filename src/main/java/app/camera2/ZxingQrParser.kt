/*
 * Decodes QR codes only, with a new ZXing reader on each call, and returns the text.
 */
package app.camera2

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException

object ZxingQrParser : QrParser {
    @Throws(NotFoundException::class)
    override fun decode(binaryBmp: BinaryBitmap): String {
        // decodeWithState keeps the hints just set; a bitmap with no code throws
        // NotFoundException.
        return MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE)))
        }.decodeWithState(binaryBmp).text
    }
}
