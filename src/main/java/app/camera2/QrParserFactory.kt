/*
 * Supplies the shared ZxingQrParser object wherever a QrParser is needed.
 */
package app.camera2

object QrParserFactory {

    fun getQrParser(): QrParser {
        return ZxingQrParser
    }

}
