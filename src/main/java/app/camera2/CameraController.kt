/*
 * Declares, without implementing, what a screen needs from a lifecycle-bound camera. Callers pass
 * a LifecycleOwner to bind or scan and get a Camera back, while photos, QR text and failures reach
 * them only through callbacks.
 */
package app.camera2

import android.content.Context
import android.net.Uri
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.Camera
import com.google.common.util.concurrent.ListenableFuture

@Suppress("TooManyFunctions")
internal interface CameraController {

    /**
     * Hands each error of the camera bound to this owner, as a message resource id, to onError.
     */
    fun getLensFacing(lifecycleOwner: LifecycleOwner, onError: (Int) -> Unit)

    fun setTorchEnabled(lifecycleOwner: LifecycleOwner, torchState: Boolean)

    /**
     * Errors here arrive as text, not as the Int ids used by getLensFacing, and the captured image
     * is handed over as a Uri.
     */
    fun takePhoto(
        context: Context,
        isNeedSaveToGallery: Boolean,
        getPhotoAction: (Uri) -> Unit,
        onError: (String) -> Unit,
    )

    fun startQrCodeScan(
        lifecycleOwner: LifecycleOwner,
        qrCodeAction: (String) -> Unit,
        onScanFailAction: () -> Unit,
    ): Camera

    fun bindCamera(lifecycleOwner: LifecycleOwner): Camera
    fun getPreviewView(): PreviewView
    fun getCameraProviderFuture(): ListenableFuture<ProcessCameraProvider>
}
