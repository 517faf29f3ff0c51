package cameraui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture

/**
 * Shows [previewView] full size. The camera permission is asked for when it is missing; once it is
 * granted the camera is bound through [bindCamera] as soon as the provider is ready, and
 * [onPermissionResult] learns the answer. Leaving the composition unbinds the camera.
 */
@Composable
fun CameraPreview(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    previewView: PreviewView,
    cameraProvider: ProcessCameraProvider,
    bindCamera: () -> Camera,
    onPermissionResult: (Boolean) -> Unit,
) {
    val bindWhenReady = {
        cameraProviderFuture.addListener({ bindCamera() }, ContextCompat.getMainExecutor(context))
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) bindWhenReady()
        onPermissionResult(granted)
    }
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindWhenReady()
            onPermissionResult(true)
        } else {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
    DisposableEffect(cameraProvider) {
        onDispose { cameraProvider.unbindAll() }
    }
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
}

/**
 * The provider of [cameraProviderFuture] once the future completes, read on the main executor; null until then, so
 * the composition never waits for it.
 */
@Composable
fun rememberCameraProvider(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>): ProcessCameraProvider? {
    val context = LocalContext.current
    val provider = remember(cameraProviderFuture) {
        mutableStateOf(if (cameraProviderFuture.isDone) cameraProviderFuture.get() else null)
    }
    LaunchedEffect(cameraProviderFuture) {
        cameraProviderFuture.addListener({ provider.value = cameraProviderFuture.get() }, ContextCompat.getMainExecutor(context))
    }
    return provider.value
}
