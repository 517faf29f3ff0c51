/*
 * Turns each camera frame into a ZXing binary bitmap built from its luminance plane and decodes it
 * through the supplied QrParser. A decoded string goes to onQrCodeScanned. A frame without a code
 * is skipped silently, while any other error triggers onScanFailed.
 */
package app.camera2

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer

class QrAnalyzer(
    private val onQrCodeScanned: (String) -> Unit,
    private val onScanFailed: () -> Unit,
    private val qrParser: QrParser,
) : ImageAnalysis.Analyzer {

    private val supportedFormats = listOf(
        ImageFormat.YUV_422_888, ImageFormat.YUV_444_888,
        ImageFormat.YUV_420_888,
    )

    override fun analyze(image: ImageProxy) {
        if (image.format !in supportedFormats) {
            image.close()
            return
        }

        // Only the first plane, the luminance data of these YUV formats, is used. Its row stride
        // is given as the data width, so padding bytes at the row ends are cropped away by the
        // image width.
        val bytes = image.planes.first().buffer.toByteArray()
        val source = PlanarYUVLuminanceSource(
            /* luminances = */ bytes,
            /* dataWidth =  */ image.planes.first().rowStride,
            /* dataHeight = */ image.height,
            /* left =       */ 0,
            /* top =        */ 0,
            /* width =      */ image.width,
            /* height =     */ image.height,
            /* reverseHorizontal = */ false,
        )

        val bitmap = BinaryBitmap(HybridBinarizer(source))

        try {
            onQrCodeScanned(qrParser.decode(bitmap))
        } catch (e: Exception) {
            // An exception thrown by onQrCodeScanned is caught here too and is also reported as a
            // scan failure.
            if (e !is NotFoundException) onScanFailed()
        }

        // Closing the frame lets CameraX deliver the next one.
        image.close()
    }

    private fun ByteBuffer.toByteArray(): ByteArray {
        val byteArray = ByteArray(remaining())
        get(byteArray)
        return byteArray
    }
}
