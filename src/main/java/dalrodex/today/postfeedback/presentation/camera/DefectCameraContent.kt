package dalrodex.today.postfeedback.presentation.camera

import androidx.compose.runtime.Composable
import app.camera2.CameraController

/**
 * The defect camera screen as the activity hands it its state: each photo taken goes to
 * [onTakePhoto], and [saveImage] decides whether the camera also keeps a copy in the gallery.
 * [onNextClick] runs from the Ready button and once no photos are left.
 */
@Composable
internal fun DefectCameraContent(
    maxPhotosCount: Int,
    lastPhotoPath: String?,
    cameraController: CameraController,
    saveImage: Boolean,
    onCloseApp: () -> Unit,
    onTakePhoto: (String) -> Unit,
    onNextClick: () -> Unit,
    onShowMessage: (String?) -> Unit,
    onDeniedPermissions: (List<String>) -> Unit,
) {
    DefectCameraView(
        photosLeft = maxPhotosCount,
        path = lastPhotoPath,
        controller = cameraController,
        enabled = saveImage,
        onBack = onCloseApp,
        onReady = onTakePhoto,
        onCapture = onNextClick,
        onError = onShowMessage,
        onPermissions = onDeniedPermissions,
    )
}
