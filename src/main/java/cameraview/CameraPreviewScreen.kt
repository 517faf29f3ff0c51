/*
 * Shows a PreviewView supplied by the caller inside Compose. Once the camera provider future
 * completes, it requests camera permission and binds the camera on the main thread. The permission
 * answer goes to onPermissionResult, and all bindings are released when the screen leaves
 * composition.
 */
package cameraview

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture

@Composable
fun CameraPreviewScreen(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    view: PreviewView,
    cameraProvider: ProcessCameraProvider,
    bindCamera: () -> Camera,
    onPermissionResult: (Boolean) -> Unit,
) {
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        onPermissionResult(granted)
    }

    // Keyed on Unit, so the dispose block runs once, when the composable leaves composition;
    // unbindAll detaches every use case bound through this provider.
    DisposableEffect(Unit) {
        onDispose {
            cameraProvider.unbindAll()
        }
    }

    val modifier: Modifier = Modifier.fillMaxSize()

    AndroidView(
        modifier = modifier,
        factory = { view },
        update = { previewView ->
            // Once the camera provider is ready, request the permission and bind the camera.
            cameraProviderFuture.addListener(
                {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                    // bindCamera runs straight after launch returns, without waiting for the
                    // user's answer, and the Camera it returns is discarded.
                    bindCamera()
                },
                ContextCompat.getMainExecutor(context),
            )
        },
    )
}
