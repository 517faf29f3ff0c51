package dalrodex.today.camera

import android.util.Rational
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import app.ui.views.setGone

class AttachStateListener(
        private val view: View,
        private val fragment: CameraWithTwoButtonsFragment,
        private val aspectRatio: Int,
        private val cameraSelector: CameraSelector
): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Detaches itself first, so the setup below runs only on the first attach.
        this.view.removeOnAttachStateChangeListener(this)
        // The preview display is available only once the view is attached, which is why this runs
        // here.
        val rotation = fragment.binding.cameraPreview.display.rotation
        val preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()
        val width = 1024
        // Gives a portrait size: 1024 * 16/9 = 1820.44, truncated to 1820, so the target is
        // 1024x1820.
        val height = (width * Rational(16, 9).toFloat()).toInt()
        fragment.imageCapture = ImageCapture.Builder()
            .setTargetResolution(Size(width, height))
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()

        val imageAnalysis = ImageAnalysis.Builder()
            // We request aspect ratio but no resolution to match preview config
            .setTargetAspectRatio(aspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()

        // Apply declared configs to CameraX using the same lifecycle owner
        fragment.cameraUseCaseBinder?.unbindAll()
        // Keeps the info of the camera bound before this rebind; cameraInfoOrNull below gets the
        // new one.
        fragment.camera?.let {
            fragment.cameraInfo = it.cameraInfo
        }
        // Binding can throw, for example when no camera matches the selector; the error is logged
        // and shown instead of crashing.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            fragment.camera = fragment.cameraUseCaseBinder?.bindToLifecycle(fragment, cameraSelector,
                    preview,
                    fragment.imageCapture,
                    imageAnalysis
            )
            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(
                    fragment.binding.cameraPreview.surfaceProvider
            )
            // Read after binding, so it is null when cameraUseCaseBinder is null.
            fragment.cameraInfoOrNull = fragment.camera?.cameraInfo
            fragment.observeCamera(fragment.camera)
            // The overlay is hidden only after binding and observing succeed; on failure it stays
            // visible.
            fragment.binding.overlayFrame.setGone()
        } catch (e: java.lang.Exception) {
            fragment.logger().onCameraBindingFailed(e.message)
            fragment.showError(e.message)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
