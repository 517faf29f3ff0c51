/*
 * Shows a full-screen camera for a refuel receipt in one of two modes, chosen by whether uiState
 * is ReceiptReviewEvent.Done: QR scanning, or taking a photo. The public screen wraps everything
 * in a bottom sheet scaffold whose sheet content comes from the caller. It creates the camera
 * preview through CameraController and stacks the flash and close buttons and a bottom panel over
 * it. The panel and the camera binding both read the same uiState check, so changing it switches
 * the preview's analysis mode and the panel's frame, button and texts together.
 */
package dalrodex.today.refuel.presentation.receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import app.camera2.CameraController
import cameraview.CameraCaptureButton
import cameraview.CameraPreviewScreen
import cameraui.rememberCameraProvider
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import kotlinx.coroutines.launch
import app.mvi.UiState
import dalrodex.today.composecore.TextStyles
import dalrodex.today.AppResourceIds
import designsystem.R as DesignR

/**
 * Camera screen for photographing a refuel receipt or scanning its QR code, shown under a
 * bottom sheet whose content is supplied by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RefuelReceiptReviewCameraScreen(
    uiState: UiState,
    cameraController: CameraController,
    discountsContent: @Composable ColumnScope.() -> Unit = {},
    onQrCodeScanned: (String) -> Unit = {},
    onBack: () -> Unit,
    onImportGalleryPhoto: (String) -> Unit = {},
    onShowToast: (String) -> Unit = {},
    onQrError: () -> Unit = {},
    onDiscountsToggle: (Boolean) -> Unit = {},
    onSendReceipt: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The sheet starts collapsed, and this one state object is handed both to the scaffold and to
    // the bottom panel, so the panel's action acts on the same sheet the scaffold draws.
    val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    val backgroundColor = colorResource(ColorRes.sheetBackground)
    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // A zero peek height means the collapsed sheet shows nothing, so the caller's discounts
    // content is only seen once the sheet is expanded.
    val unit = 0.dp

    BottomSheetScaffold(
        sheetContent = { discountsContent() },
        scaffoldState = scaffoldState,
        sheetShape = sheetShape,
        sheetBackgroundColor = backgroundColor,
        sheetPeekHeight = unit,
    ) {
        // Box draws its children in order, so the preview stays underneath and the buttons and
        // bottom panel are laid over it.
        Box {
            val cameraProviderFuture = cameraController.getCameraProviderFuture()
            val previewView = cameraController.getPreviewView()
            // The preview appears once the camera provider is ready; the composition never waits for it.
            val provider = rememberCameraProvider(cameraProviderFuture)
            if (provider != null) CameraPreviewScreen(
                context,
                cameraProviderFuture,
                previewView,
                provider,
                {
                    // In QR mode the camera is bound together with the QR code analyzer.
                    if (uiState is ReceiptReviewEvent.Done) {
                        // Both callbacks go to the controller's QR scan, so scanned text and scan
                        // failures reach the caller without passing through this screen.
                        cameraController.startQrCodeScan(lifecycleOwner, onQrCodeScanned, onQrError)
                    } else {
                        // Outside QR mode only the plain camera binding is made, and no QR
                        // callback is ever called.
                        cameraController.bindCamera(lifecycleOwner)
                    }
                },
                onDiscountsToggle,
            )

            // The torch state lives inside InitIconButton and starts off, so the first tap asks
            // the controller to turn the torch on.
            InitIconButton(
                onBack = onBack,
                onFlashToggled = { enabled ->
                    cameraController.setTorchEnabled(lifecycleOwner, enabled)
                },
            )

            // The photo callback turns the returned Uri into a file path with toFile, which only
            // accepts file-scheme Uris and throws for any other scheme.
            InitCameraContentAndBottomPanel(
                uiState = uiState,
                sheetState = sheetState,
                onTakePhoto = {
                    cameraController.takePhoto(
                        context,
                        false,
                        { uri -> onImportGalleryPhoto(uri.toFile().absolutePath) },
                        onShowToast,
                    )
                },
                onSendReceipt = onSendReceipt,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InitCameraContentAndBottomPanel(
    uiState: UiState,
    sheetState: BottomSheetState,
    onTakePhoto: () -> Unit,
    onSendReceipt: () -> Unit,
) {
    // Arrangement.Bottom packs the children against the bottom edge. In photo mode this puts the
    // capture button directly above the panel, while in QR mode the weighted frame takes all the
    // height left above the panel.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The scope is remembered with this composable, so a coroutine started from the click is
        // tied to its lifetime rather than to a single recomposition.
        val coroutineScope = rememberCoroutineScope()
        // True means QR mode, and the same flag picks the centre element and both panel texts
        // below.
        val text16 = uiState is ReceiptReviewEvent.Done
        if (text16) {
            CameraQrCodeFrame()
        } else {
            CameraCaptureButton(onClick = onTakePhoto)
        }

        // Only the top corners are rounded, and navigation bar padding keeps the action text clear
        // of the system bar.
        Column(
            Modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(colorResource(ColorRes.panelBackground))
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(
                    if (text16) AppResourceIds.qrCodeTitle else AppResourceIds.receiptPhotoTitle
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                color = colorResource(ColorRes.panelTitle),
                textAlign = TextAlign.Center,
                style = TextStyles.title0,
            )
            Text(
                text = stringResource(
                    if (text16) AppResourceIds.qrCodeAction else AppResourceIds.receiptPhotoAction
                ),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 20.dp)
                    .clickable {
                        coroutineScope.launch(block = InitCameraContentCoroutine(sheetState))
                        onSendReceipt()
                    },
                color = colorResource(ColorRes.panelAction),
            )
        }
    }
}

@Composable
private fun InitIconButton(onBack: () -> Unit, onFlashToggled: (Boolean) -> Unit) {
    // remember keeps the flag across recompositions, so the flash icon and the value sent to the
    // controller stay in step with each other.
    var isEnabled by remember { mutableStateOf(false) }
    Box(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
    ) {
        IconButton(
            onClick = {
                isEnabled = !isEnabled
                onFlashToggled(isEnabled)
            },
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .testTag("RefuelTestTags.Flash"),
        ) {
            Icon(
                painter = painterResource(
                    if (isEnabled) DesignR.drawable.ic_flash_on else DesignR.drawable.ic_flash_off
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(ColorRes.flashIcon),
            )
        }
        // The close button is aligned to the top end, while the flash button keeps the default
        // top-start place, so the two sit on opposite sides of the status-bar row.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(top = 12.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .testTag("RefuelTestTags.CloseCamera"),
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Being a ColumnScope extension lets the frame use weight(1f), so it fills the height the
 * bottom-arranged column leaves above the panel.
 */
@Composable
private fun ColumnScope.CameraQrCodeFrame() {
    Image(
        painter = painterResource(DrawableResources.qrCodeFrame),
        contentDescription = null,
        modifier = Modifier.weight(1f),
    )
}
