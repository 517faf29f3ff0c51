/*
 * Builds a Compose camera screen for taking a limited number of defect photos, and shows nothing
 * until a CameraController is supplied. Once it has one, it wires back handling, a live preview
 * and a control panel over the camera. Camera permission results from the preview go to
 * onCameraPermissionResult. On Android 9 and below, a storage request follows, and its result is
 * added to the same shared list before denials are reported through onPermissions.
 * CameraControlPanel owns the selected and isCapturing flags that link the top and bottom bars. A
 * saved photo reveals the ready button, and an active capture swaps the thumbnail for a spinner
 * and blocks further shots.
 */
package dalrodex.today.postfeedback.presentation.camera

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.camera2.CameraController
import cameraui.CameraPreview
import cameraui.rememberCameraProvider
import cameraview.CameraCaptureButton as CaptureButton
import coil.compose.AsyncImage
import dalrodex.today.composecore.TextStyles as AppTypography
import dalrodex.today.R
import designsystem.R as DesignR

/**
 * Sets the flag before forwarding the path, so the top bar shows the ready button on the next
 * recomposition even if onSelected throws.
 */
private fun markAndSelectPath(
    selected: MutableState<Boolean>,
    onSelected: Function1<String, Unit>,
    path: String,
) {
    selected.value = true
    onSelected(path)
}

@Composable
internal fun DefectCameraView(
    photosLeft: Int,
    path: String?,
    controller: CameraController?,
    enabled: Boolean,
    onBack: Function0<Unit>,
    onReady: Function1<String, Unit>,
    onCapture: Function0<Unit>,
    onError: Function1<String, Unit>,
    onPermissions: Function1<List<String>, Unit>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
    ) {
        if (controller != null) {
            val lifecycleOwner = LocalLifecycleOwner.current
            val context = LocalContext.current
            // Up to Android 9 the storage permission is requested after the camera one
            val isLegacy = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P

            // Holds the denied permission names across the two asynchronous results, camera first
            // and then storage. It is remembered so both callbacks share one list, and it is a
            // plain list, so changing it never triggers recomposition.
            val errorStrings = remember { mutableListOf<String>() }
            val storageLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission(),
                onResult = { granted ->
                    onStoragePermissionResult(errorStrings, onPermissions, granted)
                },
            )
            // This runs as an effect keyed on photosLeft, so onCapture fires once when photosLeft
            // becomes 0, not on every recomposition.
            LaunchedEffect(photosLeft) {
                // The effect also runs on first composition, so entering the screen with
                // photosLeft already 0 calls onCapture at once.
                if (photosLeft == 0) {
                    onCapture()
                }
            }

            // Sits inside the controller branch, so system back is intercepted only while a
            // controller exists.
            BackHandler(onBack = onBack)

            val cameraControlFuture = controller.getCameraProviderFuture()
            val previewView = controller.getPreviewView()
            // The preview appears once the camera provider is ready; the composition never waits for it.
            val cameraProvider = rememberCameraProvider(cameraControlFuture)
            // CameraPreview receives a lambda that binds the camera to the lifecycle owner and a
            // callback for the camera permission result. It is skipped entirely until
            // rememberCameraProvider yields a provider.
            if (cameraProvider != null) CameraPreview(
                context,
                cameraControlFuture,
                previewView,
                cameraProvider,
                { cameraControlFor(controller, lifecycleOwner) },
                { granted ->
                    onCameraPermissionResult(errorStrings, isLegacy, storageLauncher, onPermissions, granted)
                },
            )

            // The panel's ready button is wired to onCapture, the same callback fired when
            // photosLeft reaches 0. Saved photo paths go to onReady.
            CameraControlPanel(
                context = context,
                controller = controller,
                lifecycleOwner = lifecycleOwner,
                photosLeft = photosLeft,
                path = path,
                enabled = enabled,
                onBack = onBack,
                onReady = onCapture,
                onSelected = onReady,
                onError = onError,
            )
        }
    }
}

/**
 * Returns whatever bindCamera returns for this lifecycle owner.
 */
private fun cameraControlFor(
    controller: CameraController,
    lifecycleOwner: LifecycleOwner,
) = controller.bindCamera(lifecycleOwner)

/**
 * Clearing first drops entries left by an earlier permission round, so a denial is never reported
 * twice.
 */
private fun onCameraPermissionResult(
    permissions: MutableList<String>,
    isLegacy: Boolean,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onPermissions: Function1<List<String>, Unit>,
    granted: Boolean,
) {
    permissions.clear()
    if (!granted) {
        permissions.add("android.permission.CAMERA")
    }
    // On legacy devices the storage request is always launched, even after a camera denial, and
    // reporting waits for that second result. Example: camera denied and then storage denied gives
    // one onPermissions call with both names, camera first.
    if (isLegacy) {
        launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
    } else if (permissions.isNotEmpty()) {
        // On newer devices nothing is reported when the camera is granted, because the list is
        // empty.
        onPermissions(permissions)
    }
}

/**
 * Appends to the list left by onCameraPermissionResult instead of clearing it, so a camera denial
 * from the first step is still included. If both permissions were granted, onPermissions is not
 * called.
 */
private fun onStoragePermissionResult(
    permissions: MutableList<String>,
    onPermissions: Function1<List<String>, Unit>,
    granted: Boolean,
) {
    if (!granted) {
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
    }
    if (permissions.isNotEmpty()) {
        onPermissions(permissions)
    }
}

@Composable
internal fun CameraControlPanel(
    context: Context,
    controller: CameraController,
    lifecycleOwner: LifecycleOwner,
    photosLeft: Int,
    path: String?,
    enabled: Boolean,
    onBack: Function0<Unit>,
    onReady: Function0<Unit>,
    onSelected: Function1<String, Unit>,
    onError: Function1<String, Unit>,
) {
    // Both flags live here so TopView and BottomView see the same values. In this code selected
    // only moves from false to true, so it stays true while the panel remains composed.
    val selected = remember { mutableStateOf(false) }
    val isCapturing = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        TopView(
            hasPath = path != null,
            showReadyButton = selected.value,
            photosLeft = photosLeft,
            onBack = onBack,
            onReady = onReady,
        )

        BottomView(
            path = path,
            photosLeft = photosLeft,
            context = context,
            controller = controller,
            lifecycleOwner = lifecycleOwner,
            isCapturing = isCapturing,
            enabled = enabled,
            onSelected = { newPath -> markAndSelectPath(selected, onSelected, newPath) },
            onError = onError,
        )
    }
}

@Composable
fun TopView(
    hasPath: Boolean,
    showReadyButton: Boolean,
    photosLeft: Int,
    onBack: Function0<Unit>,
    onReady: Function0<Unit>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = DesignR.color.camera_panel_background))
            .padding(top = 8.dp, bottom = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onBack = onBack,
        )
        // The description picks its string by whether a path already exists, and passes photosLeft
        // as the format argument. For example, with 3 left and one photo taken, it uses
        // defect_camera_description_more with 3.
        TitleAndDescriptionTexts(
            modifier = Modifier.align(Alignment.Center),
            title = stringResource(id = R.string.defect_camera_title),
            description = stringResource(
                id = if (hasPath) R.string.defect_camera_description_more else R.string.defect_camera_description,
                photosLeft,
            ),
        )
        // The ready button appears only after a photo was saved through this panel, not merely
        // because a path was passed in.
        if (showReadyButton) {
            ReadyButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onReady = onReady,
            )
        }
    }
}

@Composable
private fun BackButton(
    modifier: Modifier,
    onBack: Function0<Unit>,
) {
    IconButton(
        onClick = onBack,
        modifier = modifier.testTag("DefectCameraTestTag.BackButton"),
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}

@Composable
private fun TitleAndDescriptionTexts(
    modifier: Modifier,
    title: String,
    description: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = colorResource(id = DesignR.color.camera_title_text),
            style = AppTypography.title2,
        )

        Text(
            text = description,
            color = colorResource(id = DesignR.color.camera_description_text),
            style = AppTypography.subtitle1,
        )
    }
}

@Composable
private fun ReadyButton(
    modifier: Modifier,
    onReady: Function0<Unit>,
) {
    TextButton(
        onClick = onReady,
        modifier = modifier.testTag("DefectCameraTestTag.ReadyButton"),
        contentPadding = PaddingValues(horizontal = 12.dp),
    ) {
        Text(text = stringResource(id = R.string.defect_camera_ready))
    }
}

@Composable
internal fun BottomView(
    path: String?,
    photosLeft: Int,
    context: Context,
    controller: CameraController,
    lifecycleOwner: LifecycleOwner,
    isCapturing: MutableState<Boolean>,
    enabled: Boolean,
    onSelected: Function1<String, Unit>,
    onError: Function1<String, Unit>,
) {
    // Starts true, so the flash-on icon shows first. See toggleFlash for how taps change it.
    val flashOn = remember { mutableStateOf(true) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = DesignR.color.camera_panel_background))
            .padding(vertical = 57.dp)
            .padding(start = 24.dp, end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        FlashButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            controller = controller,
            lifecycleOwner = lifecycleOwner,
            flashOn = flashOn,
        )

        // The capture button takes a modifier and a click lambda positionally, and all capture
        // logic is in onCaptureClick.
        CaptureButton(
            Modifier.align(Alignment.CenterVertically),
            { onCaptureClick(isCapturing, photosLeft, controller, context, enabled, onSelected, onError) },
        )

        PrevPhoto(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterVertically),
            path = path,
            isCapturing = isCapturing,
        )
    }
}

/**
 * Taps are ignored while a capture is in flight or when no photos are left.
 */
private fun onCaptureClick(
    isCapturing: MutableState<Boolean>,
    photosLeft: Int,
    controller: CameraController,
    context: Context,
    enabled: Boolean,
    onSelected: Function1<String, Unit>,
    onError: Function1<String, Unit>,
) {
    if (isCapturing.value) return
    if (photosLeft == 0) return
    // Set before takePhoto so a second tap arriving before the save finishes hits the guard above.
    // Each of the two result callbacks clears it again.
    isCapturing.value = true
    controller.takePhoto(
        context,
        enabled,
        { uri -> onPhotoSaved(onSelected, isCapturing, uri) },
        { message -> onCaptureFailed(onError, isCapturing, message) },
    )
}

private fun onPhotoSaved(
    onSelected: Function1<String, Unit>,
    isCapturing: MutableState<Boolean>,
    uri: Uri,
) {
    // androidx toFile accepts only file-scheme URIs, so takePhoto's result is expected to be a
    // local file. The absolute path is what callers receive.
    val file = uri.toFile()
    onSelected(file.absolutePath)
    isCapturing.value = false
}

private fun onCaptureFailed(
    onError: Function1<String, Unit>,
    isCapturing: MutableState<Boolean>,
    message: String,
) {
    // The message is forwarded before the flag is cleared, which re-enables the capture button and
    // the thumbnail.
    onError(message)
    isCapturing.value = false
}

@Composable
private fun FlashButton(
    modifier: Modifier,
    controller: CameraController,
    lifecycleOwner: LifecycleOwner,
    flashOn: MutableState<Boolean>,
) {
    IconButton(
        onClick = { toggleFlash(controller, lifecycleOwner, flashOn) },
        modifier = modifier.testTag("DefectCameraTestTag.FlashButton"),
    ) {
        Image(
            painter = painterResource(
                id = if (flashOn.value) {
                    DesignR.drawable.ic_flash_on
                } else {
                    DesignR.drawable.ic_flash_off
                },
            ),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
        )
    }
}

private fun toggleFlash(
    controller: CameraController,
    lifecycleOwner: LifecycleOwner,
    flashOn: MutableState<Boolean>,
) {
    // The current value is passed to setTorchEnabled before it is flipped. The first tap therefore
    // calls setTorchEnabled(lifecycleOwner, true) and then shows the flash-off icon.
    controller.setTorchEnabled(lifecycleOwner, flashOn.value)
    flashOn.value = !flashOn.value
}

@Composable
private fun PrevPhoto(
    modifier: Modifier,
    path: String?,
    isCapturing: MutableState<Boolean>,
) {
    // While capturing, a spinner of the same 64dp size replaces the thumbnail, so the row layout
    // does not shift. Otherwise Coil loads the image at path, cropped to fill.
    if (!isCapturing.value) {
        AsyncImage(
            model = path,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(modifier = modifier) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(44.dp)
                    .align(Alignment.Center),
                color = colorResource(id = DesignR.color.camera_progress),
                strokeWidth = 2.dp,
            )
        }
    }
}
