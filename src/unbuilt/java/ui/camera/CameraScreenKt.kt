/*
 * Builds a Compose camera screen. It shows a full-size preview or a permission prompt, a top bar
 * with optional back and skip buttons, and a bottom panel with a transitions list and torch,
 * capture and done buttons. Snackbars are raised from flags in CameraScreenState. CameraScreen
 * owns the camera state, the repository and a guarded capture job, and passes everything into
 * CameraControlPanel, which lays out the Scaffold and delegates to TopBar, BottomBar and
 * SnackbarLaunchEffects. Several callbacks change parameter names on the way down, so a click has
 * to be traced by argument position rather than by name.
 */
package ui.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cameradata.CameraRepositoryImpl
import cameramodel.CameraScreenState
import cameramodel.TransitionsModel
import camerawidgets.CameraPermissionRequest
import camerawidgets.NoOpBackButton
import camerawidgets.OverFlowSnackBar
import camerawidgets.SnackBarMessageType
import camerawidgets.StickerSnackBar
import camerawidgets.TransitionsList
import camerawidgets.toSnackBarMessageType
import camerawidgets.toSnackbarMessage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.ujizin.camposer.CameraPreview
import com.ujizin.camposer.state.CameraState
import com.ujizin.camposer.state.ImageCaptureResult
import com.ujizin.camposer.state.ImageTargetSize
import com.ujizin.camposer.state.rememberCameraState
import designsystem.AppText
import designsystem.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.theme.CitydriveTheme as AppTheme
/**
 * Callbacks reach CameraControlPanel by position, not by name. The panel's onTorchClick receives
 * onCameraSelected, its onDoneClick receives onVideoDurationChoose, and its onCaptureClick
 * receives the local startCapture. This function's own onCaptureClick and onTorchClick are called
 * only from the permission requester. The camera permission is requested once, when the screen
 * first enters composition.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("FunctionName", "LongMethod")
@Composable
public fun CameraScreen(
    cameraScreenState: CameraScreenState,
    onCaptureClick: () -> Unit,
    onTorchClick: () -> Unit,
    onActionClick: () -> Unit,
    onTransitionChoose: () -> Unit,
    onVideoDurationChoose: () -> Unit,
    onCameraSelected: () -> Unit,
    onPhotoCaptured: (ImageCaptureResult) -> Unit,
    onEffectSelect: (TransitionsModel.Custom) -> Unit,
    onCategorySelected: (TransitionsModel) -> Unit,
    onCameraOptionSelect: (TransitionsModel.Option) -> Unit,
    onChooseMusicClick: () -> Unit,
    onSkipClick: (() -> Unit)? = null,
    onBackButtonClick: (() -> Unit)? = null,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val cameraPermissionState = rememberPermissionState(
            permission = Manifest.permission.CAMERA,
        )
        val context = LocalContext.current
        // One camera state is kept across recompositions. The same instance is shared by the
        // preview in CameraContent and by every capture coroutine, so a capture acts on the camera
        // that is on screen.
        val cameraState = rememberCameraState()
        val coroutineScope = rememberCoroutineScope()
        // The reference object is remembered, so it survives recomposition. startCapture only
        // checks it for null before launching, so it is what
        // keeps a second capture from starting while one is running.
        val cameraCaptureJob = remember { AtomicReference<Job?>(null) }
        // Created once while the composable stays in composition, and the same repository instance
        // is handed to every capture launched by startCapture.
        val dataSource = remember { CameraRepositoryImpl(context) }
        // Starts a single capture; further clicks are ignored while a capture job is set.
        val startCapture = {
            if (cameraCaptureJob.get() == null) {
                // CameraStateEffect builds the coroutine body from the camera state, screen state,
                // repository, result callback and this same reference. The launched Job is stored
                // so that later clicks see a non-null value and do nothing.
                cameraCaptureJob.set(
                    coroutineScope.launch(
                        block = CameraStateEffect(
                            cameraState,
                            cameraScreenState,
                            dataSource,
                            onPhotoCaptured,
                            cameraCaptureJob,
                        ),
                    ),
                )
            }
        }
        CameraControlPanel(
            cameraScreenState = cameraScreenState,
            onSendPhotosClick = onActionClick,
            onSendPhotoClick = onTransitionChoose,
            onOverflowClick = onChooseMusicClick,
            onDoneClick = onVideoDurationChoose,
            onTorchClick = onCameraSelected,
            onCaptureClick = startCapture,
            onEffectSelect = onEffectSelect,
            onCategorySelect = onCategorySelected,
            onOptionSelect = onCameraOptionSelect,
            cameraContent = {
                val permissionRequester = {
                    if (cameraPermissionState.status.shouldShowRationale) {
                        // Rationale is shown after a plain denial, when the system dialog can
                        // still appear. In that case onCaptureClick is reported first, and then
                        // the request is launched again.
                        onCaptureClick()
                        cameraPermissionState.launchPermissionRequest()
                    } else {
                        // Without rationale, for example after a permanent denial, the system
                        // dialog would not appear. So onTorchClick is reported and the app's
                        // details page in system settings is opened instead.
                        onTorchClick()
                        context.openAppSettings()
                    }
                }
                CameraContent(
                    cameraPermissionState = cameraPermissionState,
                    cameraState = cameraState,
                    isCameraPressed = cameraScreenState.isTorchOn,
                    permissionRequester = permissionRequester,
                )
            },
            onSkipClick = onSkipClick,
            onBackButtonClick = onBackButtonClick,
        )
        // Keyed on Unit, so the request fires once when the Box enters composition and not on
        // recomposition. The preview replaces the prompt once the status reports a grant.
        LaunchedEffect(Unit) {
            cameraPermissionState.launchPermissionRequest()
        }
    }
}

/**
 * Shoots one photo with the library's takePicture and then suspends for 200 ms. The callback
 * parameter shadows this function's name, so inside the body every onPhotoCaptured call goes to
 * the passed lambda, never recursively to this function.
 */
@Suppress("LongParameterList")
internal suspend fun onPhotoCaptured(
    cameraState: CameraState,
    shouldSaveImage: Boolean,
    dataSource: CameraRepositoryImpl,
    onPhotoCaptured: (ImageCaptureResult) -> Unit,
) {
    // SDK_INT greater than Q means API 30 and above; Q itself (29) and older take the else branch.
    // On this branch shouldSaveImage chooses between the repository's filePath and getPhoto() as
    // the target.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        if (shouldSaveImage) {
            cameraState.takePicture(
                dataSource.filePath,
                onResult = onPhotoCaptured,
            )
        } else {
            cameraState.takePicture(dataSource.getPhoto(), onPhotoCaptured)
        }
    } else {
        // On API 29 and lower the target is savePhoto() or getPhoto(). The result goes to
        // addPhotoToCollection before the caller's callback, whichever target was chosen.
        cameraState.takePicture(
            if (shouldSaveImage) {
                dataSource.savePhoto()
            } else {
                dataSource.getPhoto()
            },
        ) {
            dataSource.addPhotoToCollection(it)
            onPhotoCaptured(it)
        }
    }
    // Runs after takePicture returns, so the coroutine stays active 200 ms longer whatever the
    // result.
    delay(200)
}

@OptIn(ExperimentalPermissionsApi::class)
@Suppress("FunctionName")
@Composable
private fun CameraContent(
    cameraPermissionState: PermissionState,
    cameraState: CameraState,
    isCameraPressed: Boolean,
    permissionRequester: () -> Unit,
) {
    // The status is read on each composition, so the preview replaces the prompt as soon as the
    // grant is reported. The torch flag arrives here from cameraScreenState.isTorchOn through
    // CameraScreen.
    if (cameraPermissionState.status.isGranted) {
        // The capture target is fixed at 1080 by 1920, a portrait 9:16 size, whatever size the
        // preview takes on screen.
        CameraPreview(
            cameraState = cameraState,
            imageCaptureTargetSize = ImageTargetSize(Size(1080, 1920)),
            enableTorch = isCameraPressed,
        )
    } else {
        CameraPermissionRequest(permissionRequester)
    }
}

/**
 * Enabled state, background colour and label opacity all follow isCameraPressed, which arrives
 * from cameraScreenState.isDoneVisible. When it is false, the button is disabled, uses the neutral
 * disabled background and drops its label to 20% alpha.
 */
@Suppress("FunctionName")
@Composable
private fun DoneButton(
    isCameraPressed: Boolean,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor = if (isCameraPressed) {
        AppTheme.colors.primary.background
    } else {
        AppTheme.colors.neutral.disabled
    }
    Button(
        onClick = { },
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .height(32.dp)
            .testTag("CameraScreenTestTag.DoneButton"),
        enabled = isCameraPressed,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 6.dp,
        ),
        interactionSource = interactionSource,
    ) {
        val text = stringResource(id = R.string.done)
        val style = AppTheme.typography.label
        val textColor = if (isCameraPressed) {
            AppTheme.colors.primary.content
        } else {
            AppTheme.colors.primary.content.copy(alpha = 0.2f)
        }
        AppText(
            text = text,
            color = textColor,
            style = style,
        )
    }
    // The button itself does nothing on click; the action is bound to its interaction source.
    NoOpBackButton(interactionSource, onDoneClick)
}

/**
 * Rebuilds the snackbar from its message text: toSnackBarMessageType turns the string made by
 * toSnackbarMessage back into a type, and each type gets its own localized text. Every variant
 * sits at the top centre, 4 dp below the safe-content edge. Its action only dismisses it, which
 * resumes the waiting effect in SnackbarLaunchEffects.
 */
@Suppress("FunctionName")
@Composable
internal fun Shackbar(snackbarData: SnackbarData) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeContentPadding(),
    ) {
        when (toSnackBarMessageType(snackbarData.visuals.message)) {
            SnackBarMessageType.OVERFLOW -> OverFlowSnackBar(
                message = stringResource(id = R.string.too_fast_camera),
                onActionClick = { snackbarData.dismiss() },
                modifier = Modifier
                    .padding(top = 4.dp)
                    .align(Alignment.TopCenter),
            )

            SnackBarMessageType.SEND_PHOTO -> StickerSnackBar(
                message = stringResource(id = R.string.not_sent_photo),
                actionLabel = stringResource(id = R.string.close_snackbar),
                onActionClick = { snackbarData.dismiss() },
                modifier = Modifier
                    .padding(top = 4.dp)
                    .align(Alignment.TopCenter),
            )

            SnackBarMessageType.SEND_PHOTOS -> StickerSnackBar(
                message = stringResource(id = R.string.photos_not_uploaded),
                actionLabel = stringResource(id = R.string.retry_send_photos),
                onActionClick = { snackbarData.dismiss() },
                modifier = Modifier
                    .padding(top = 4.dp)
                    .align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Uses the same pattern as DoneButton: the IconButton's onClick is empty and backButtonClick goes
 * to NoOpBackButton with the shared interaction source. It draws a white arrow on a circle of 35%
 * black.
 */
@Suppress("FunctionName")
@Composable
private fun BackButton(
    backButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    IconButton(
        onClick = { },
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.35f), CircleShape)
            .safeContentPadding()
            .clip(CircleShape)
            .testTag("CameraScreenTestTag.BackButton"),
        interactionSource = interactionSource,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            tint = Color.White,
        )
    }
    NoOpBackButton(interactionSource, backButtonClick)
}

/**
 * A text counterpart of BackButton: a 32 dp high rounded button on 35% black. skipButtonClick
 * reaches the interaction source, not onClick.
 */
@Suppress("FunctionName")
@Composable
private fun SkipButton(
    skipButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Button(
        onClick = { },
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.35f), RoundedCornerShape(12.dp))
            .height(32.dp)
            .testTag("CameraScreenTestTag.SkipButton"),
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 6.dp,
        ),
        interactionSource = interactionSource,
    ) {
        AppText(
            text = stringResource(id = R.string.skip),
            color = Color.White,
            style = AppTheme.typography.label,
        )
    }
    NoOpBackButton(interactionSource, skipButtonClick)
}

/**
 * Screen-state flags are renamed on the way into BottomBar. isTorchOn, isTorchVisible,
 * isDoneVisible and isCaptureEnabled become isEffect, isEffectsDisabled, isCategoriesVisible and
 * isOptionsVisible.
 */
@Suppress("FunctionName", "LongParameterList")
@Composable
internal fun CameraControlPanel(
    cameraScreenState: CameraScreenState,
    onSendPhotosClick: () -> Unit,
    onSendPhotoClick: () -> Unit,
    onOverflowClick: () -> Unit,
    onDoneClick: () -> Unit,
    onTorchClick: () -> Unit,
    onCaptureClick: () -> Unit,
    onEffectSelect: (TransitionsModel.Custom) -> Unit,
    onCategorySelect: (TransitionsModel) -> Unit,
    onOptionSelect: (TransitionsModel.Option) -> Unit,
    cameraContent: @Composable BoxScope.() -> Unit,
    onSkipClick: (() -> Unit)? = null,
    onBackButtonClick: (() -> Unit)? = null,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Content window insets are zeroed so the preview runs edge to edge. BottomBar adds the
    // navigation-bar inset itself.
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Shackbar(snackbarData) },
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            // Box children are drawn in order, so cameraContent lies underneath and the top and
            // bottom bars are placed over it.
            cameraContent()
            TopBar(
                onSkipClick = onSkipClick,
                onBackButtonClick = onBackButtonClick,
            )
            BottomBar(
                transitionName = cameraScreenState.transitionName,
                transitionsList = cameraScreenState.transitions,
                isEffect = cameraScreenState.isTorchOn,
                isEffectsDisabled = cameraScreenState.isTorchVisible,
                isCategoriesVisible = cameraScreenState.isDoneVisible,
                isOptionsVisible = cameraScreenState.isCaptureEnabled,
                onDurationClick = onDoneClick,
                onChooseMusicClick = onTorchClick,
                onTransitionsClick = onCaptureClick,
                onEffectSelect = onEffectSelect,
                onCategorySelect = onCategorySelect,
                onOptionSelect = onOptionSelect,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
    // Called outside the Scaffold but shares snackbarHostState with the SnackbarHost above, so the
    // messages it posts appear through Shackbar.
    SnackbarLaunchEffects(
        isOverflow = cameraScreenState.isOverflow,
        snackbarHostState = snackbarHostState,
        isSendPhoto = cameraScreenState.isSendPhotoFailed,
        isSendPhotos = cameraScreenState.isSendPhotosFailed,
        onSendPhotoClick = onSendPhotoClick,
        onSendPhotosClick = onSendPhotosClick,
        onOverflowClick = onOverflowClick,
    )
}

/**
 * Three independent effects, each restarted whenever its flag or its callback instance changes.
 * SnackbarHostState shows one snackbar at a time, so if several flags turn true together their
 * snackbars queue. A restart while one is waiting cancels the pending showSnackbar, which removes
 * that snackbar without calling its callback; a lambda re-created on each recomposition can cause
 * this.
 */
@Suppress("FunctionName", "LongParameterList")
@Composable
private fun SnackbarLaunchEffects(
    isOverflow: Boolean,
    snackbarHostState: SnackbarHostState,
    isSendPhoto: Boolean,
    isSendPhotos: Boolean,
    onSendPhotoClick: () -> Unit,
    onSendPhotosClick: () -> Unit,
    onOverflowClick: () -> Unit,
) {
    // Each callback runs once its snackbar has been shown and dismissed.
    LaunchedEffect(isOverflow, onOverflowClick) {
        // A false flag shows nothing and the effect ends. Turning the flag true again later
        // relaunches the effect and shows the snackbar once more.
        if (isOverflow) {
            snackbarHostState.showSnackbar(toSnackbarMessage(SnackBarMessageType.OVERFLOW))
            onOverflowClick()
        }
    }
    LaunchedEffect(isSendPhoto, onSendPhotoClick) {
        if (isSendPhoto) {
            snackbarHostState.showSnackbar(toSnackbarMessage(SnackBarMessageType.SEND_PHOTO))
            onSendPhotoClick()
        }
    }
    LaunchedEffect(isSendPhotos, onSendPhotosClick) {
        if (isSendPhotos) {
            snackbarHostState.showSnackbar(toSnackbarMessage(SnackBarMessageType.SEND_PHOTOS))
            onSendPhotosClick()
        }
    }
}

/**
 * The button is enabled only while isTorchVisible is true. Visible and active gives ic_light_on in
 * its own colours. Visible and inactive gives ic_light tinted white. Not visible gives ic_light in
 * its own colours and accepts no clicks.
 */
@Suppress("FunctionName")
@Composable
private fun TorchButton(
    isTorchActive: Boolean,
    isTorchVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(42.dp)
            .testTag("CameraScreenTestTag.TorchButton"),
        enabled = isTorchVisible,
    ) {
        Icon(
            painter = painterResource(
                id = if (isTorchActive && isTorchVisible) R.drawable.ic_light_on else R.drawable.ic_light,
            ),
            contentDescription = null,
            tint = if (isTorchVisible && !isTorchActive) Color.White else Color.Unspecified,
        )
    }
}

/**
 * Builds the intent from the literal application-details action and a "package:" URI for this
 * app's own package. This opens the app's page in system settings, where a permanently denied
 * permission can still be granted.
 */
private fun Context.openAppSettings() {
    startActivity(
        Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.fromParts("package", packageName, null),
        ),
    )
}

/**
 * Each top button is composed only when its callback is non-null, so a caller hides a button by
 * passing null. Back is pinned top-start and Skip top-end, each 20 dp in from its side and 16 dp
 * down, inside the safe-content area.
 */
@Suppress("FunctionName")
@Composable
private fun BoxScope.TopBar(
    onSkipClick: (() -> Unit)? = null,
    onBackButtonClick: (() -> Unit)? = null,
) {
    if (onBackButtonClick != null) {
        val optionButtonModifier = Modifier
            .safeContentPadding()
            .align(Alignment.TopStart)
            .padding(start = 20.dp, top = 16.dp)
        BackButton(
            backButtonClick = onBackButtonClick,
            modifier = optionButtonModifier,
        )
    }
    if (onSkipClick != null) {
        val optionButtonModifier = Modifier
            .safeContentPadding()
            .align(Alignment.TopEnd)
            .padding(top = 16.dp, end = 20.dp)
        SkipButton(
            skipButtonClick = onSkipClick,
            modifier = optionButtonModifier,
        )
    }
}

/**
 * Stacks the transitions list 20 dp above a panel with rounded top corners. The panel holds the
 * centred transition name and a row with the torch, capture and done buttons at start, centre and
 * end.
 */
@Suppress("FunctionName", "LongParameterList")
@Composable
private fun BottomBar(
    transitionName: String,
    transitionsList: List<TransitionsModel>,
    isEffect: Boolean,
    isEffectsDisabled: Boolean,
    isCategoriesVisible: Boolean,
    isOptionsVisible: Boolean,
    onDurationClick: () -> Unit,
    onChooseMusicClick: () -> Unit,
    onTransitionsClick: () -> Unit,
    onEffectSelect: (TransitionsModel.Custom) -> Unit,
    onCategorySelect: (TransitionsModel) -> Unit,
    onOptionSelect: (TransitionsModel.Option) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        TransitionsList(
            transitionsList = transitionsList,
            onEffectSelect = onEffectSelect,
            onCategorySelect = onCategorySelect,
            onOptionSelect = onOptionSelect,
            modifier = Modifier.padding(bottom = 20.dp),
        )
        val panelColor = AppTheme.colors.surface.background
        // Because CameraControlPanel zeroes the Scaffold insets, the bottom padding adds the
        // navigation-bar height to 20 dp. With a 48 dp bar the padding is 68 dp, so the buttons
        // clear the bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(panelColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(
                    start = 20.dp,
                    top = 24.dp,
                    end = 20.dp,
                    bottom = 20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                ),
        ) {
            AppText(
                text = transitionName,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.primary.content,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.label,
            )
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
            ) {
                // onChooseMusicClick here holds the panel's onTorchClick, which is CameraScreen's
                // onCameraSelected.
                TorchButton(
                    isTorchActive = isEffect,
                    isTorchVisible = isEffectsDisabled,
                    onClick = onChooseMusicClick,
                    modifier = Modifier.align(Alignment.CenterStart),
                )
                // onTransitionsClick carries startCapture from CameraScreen, passed through
                // CameraControlPanel's onCaptureClick.
                CameraCaptureButton(
                    isCameraPressed = isOptionsVisible,
                    onCaptureClick = onTransitionsClick,
                    modifier = Modifier.align(Alignment.Center),
                )
                DoneButton(
                    isCameraPressed = isCategoriesVisible,
                    onDoneClick = onDurationClick,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }
    }
}

/**
 * IconButton keeps its default enabled state, so isCameraPressed only switches the image between
 * full and 20% opacity. Dimmed presses still call onCaptureClick, and the job check in
 * startCapture is what ignores repeat presses.
 */
@Suppress("FunctionName")
@Composable
private fun CameraCaptureButton(
    isCameraPressed: Boolean,
    onCaptureClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onCaptureClick,
        modifier = modifier
            .size(58.dp)
            .testTag("CameraScreenTestTag.MakePhotoButton"),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = null,
            alpha = if (isCameraPressed) 1f else 0.2f,
        )
    }
}
