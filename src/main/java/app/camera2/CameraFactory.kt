/*
 * Builds the CameraX objects a camera screen combines: a preview fed into a PreviewView, a
 * back-lens selector, a quality-first still capture, a YUV analysis stream, and the future for the
 * camera provider. The factory keeps no state, and each create call returns a fresh object that
 * nothing here binds, so binding to a lifecycle is left to the caller.
 */
package app.camera2

import android.content.Context
import android.util.Rational
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import com.google.common.util.concurrent.ListenableFuture

internal object CameraFactory {
    fun createPreview(previewView: PreviewView): Preview = Preview.Builder()
        .build()
        .apply {
            // Frames of this use case are drawn into the given view's surface.
            setSurfaceProvider(previewView.surfaceProvider)
        }

    fun createCameraSelector(): CameraSelector = CameraSelector.Builder()
        .requireLensFacing(LENS_FACING_BACK)
        .build()

    fun createImageCapture(): ImageCapture = ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
        .build()

    fun createImageAnalysis(): ImageAnalysis {
        // Rational(16, 9) gives about 1.778, so density is 1024 × 1.778 ≈ 1820.4, which toInt cuts
        // to 1820. The target size is therefore 1024 wide by 1820 high.
        val aspectRatio = Rational(ASPECT_RATIO_HEIGHT, ASPECT_RATIO_WIDTH)
        val density = WIDTH_PIXELS * aspectRatio.toFloat()
        val size = Size(WIDTH_PIXELS, density.toInt())

        return ImageAnalysis.Builder()
            .setTargetResolution(size)
            .setBackpressureStrategy(1)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .build()
    }

    fun createPreviewView(context: Context): PreviewView = PreviewView(context).apply {
        implementationMode = PreviewView.ImplementationMode.COMPATIBLE
    }

    fun getCameraProviderFuture(context: Context): ListenableFuture<ProcessCameraProvider> =
        ProcessCameraProvider.getInstance(context)

    private const val LENS_FACING_BACK = 1
    private const val FORMAT_CODE_VERSION = 2
    private const val WIDTH_PIXELS = 1024
    private const val ASPECT_RATIO_HEIGHT = 16
    private const val ASPECT_RATIO_WIDTH = 9
}
