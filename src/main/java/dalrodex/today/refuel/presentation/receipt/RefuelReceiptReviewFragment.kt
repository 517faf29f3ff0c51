/*
 * Hosts a Compose flow for capturing or picking a refuel receipt image and handing it on. The view
 * model's stateFlow is collected in onCreateView and InitUi maps each ReceiptReviewEvent to a
 * screen or a one-off action, while screen callbacks go back to the view model through small Ref
 * wrappers. A gallery pick is copied into a cache file whose path the view model turns into a
 * preview state; using a photo reports it to the view model and starts FileForegroundService with
 * that path. Camera error resources, snackbars, deeplinks and back presses are also routed through
 * the view model or the activity.
 */
package dalrodex.today.refuel.presentation.receipt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera2.CameraController
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import app.error.ui.ErrorScreen
import app.fileupload2.model.FeatureKey
import app.helpers.DpUtils
import app.helpers.InsetsHelper
import app.ui.views.navigateBack
import dalrodex.today.AppResourceIds
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.fileservice.FileForegroundService
import dalrodex.today.refuel.presentation.info.RefuelQrCodeInfoScreen
import dalrodex.today.refuel.presentation.info.ReceiptRecognitionSuccess
import dalrodex.today.refuel.presentation.info.ReceiptRecognitionLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

/**
 * Has no state of its own beyond injected helpers and the view model; every screen shown is
 * derived from the current view model state.
 */
@AndroidEntryPoint
class RefuelReceiptReviewFragment : Hilt_RefuelReceiptReviewFragment() {

    companion object {

        /**
         * Takes no arguments, so the fragment needs nothing from a Bundle and reads all its input
         * from the view model.
         */
        fun newInstance(): RefuelReceiptReviewFragment = RefuelReceiptReviewFragment()
    }

    @Inject
    internal lateinit var resolver: CameraController

    @Inject
    lateinit var deeplinkNavigator: AnalyticsTracker

    @Inject
    lateinit var snackBar: TopSnackBar

    /**
     * Scoped to this fragment, so the same instance survives configuration changes and keeps the
     * flow state across view recreation.
     */
    private val viewModel: RefuelReceiptReviewViewModel by viewModels()

    @Composable
    private fun ReceiptScanQrCodeView(state: ReceiptReviewEvent) {
        // Each callback is remembered with viewModel as key, so the same function instance is
        // reused across recompositions and is rebuilt only if the view model instance changes.
        val viewModel = viewModel

        val qrCodeScanEvent = remember(viewModel) {
            QrCodeScanRef(viewModel)::invoke
        }

        val onScanUploadErrorEvent = remember(viewModel) {
            ScanUploadErrorRef(viewModel)::invoke
        }

        val backEvent = remember(viewModel) {
            OnBackRef(viewModel)::invoke
        }

        val onPermissionEvent = remember(viewModel) {
            PermissionCameraRef(viewModel)::invoke
        }

        val onNotFindQrCodesEvent = remember(viewModel) {
            NotFindQrCodeRef(viewModel)::invoke
        }

        // The lambda names and parameter names differ, so check the pairing here: for example the
        // permission callback feeds onDiscountsToggle and the not-found callback feeds
        // onSendReceipt.
        RefuelReceiptReviewCameraScreen(
            uiState = state,
            cameraController = resolver,
            discountsContent = {
                val onCameraActionEvent = remember(viewModel) {
                    CameraActionRef(viewModel)::invoke
                }

                val onLoadPhotoEvent = remember(viewModel) {
                    LoadPhotoRef(viewModel)::invoke
                }

                RefuelQrCodeInfoScreen(
                    onCameraActionEvent, onLoadPhotoEvent
                )
            },
            onQrCodeScanned = qrCodeScanEvent,
            onBack = backEvent,
            onQrError = onScanUploadErrorEvent,
            onDiscountsToggle = onPermissionEvent,
            onSendReceipt = onNotFindQrCodesEvent
        )

        // Keyed by Unit, so the tracking call runs once each time this view enters composition,
        // not on every new Done state.
        LaunchedEffect(Unit) {
            viewModel.trackScanQrCodeShown()
        }
    }

    @Throws(IOException::class)
    private fun copyUriToCacheFile(context: Context, uri: Uri): String {
        // Copies go into an image_cache subfolder of the app cache directory, so they stay in
        // app-private storage.
        val cacheDir = File(context.cacheDir, "image_cache")

        cacheDir.mkdirs()

        // Falls back to the cache root when the subfolder could not be created
        val dir = if (cacheDir.exists()) cacheDir else context.cacheDir

        // The random UUID prefix plus createTempFile's own suffix gives each pick its own file, so
        // repeated picks never overwrite an earlier copy.
        val file =
            File.createTempFile("TEMP_" + UUID.randomUUID(), ".jpg", dir)

        // When the resolver returns no stream, nothing is copied and the path of the still empty
        // temp file is returned.
        val inputStream = context.contentResolver.openInputStream(uri)

        inputStream?.use { stream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int

                // Copies in 1024-byte chunks until read returns -1; a 2500-byte image is written
                // as 1024, 1024 and 452 bytes.
                while (stream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }

                outputStream.flush()
                // use closes the output stream, also when a read or write fails.
            }
        }
        return file.absolutePath
    }

    private fun openDeeplinkOrFinish(deeplink: String?) {
        // Both null and "" finish the hosting activity instead of navigating.
        if (!deeplink.isNullOrEmpty()) {
            deeplinkNavigator.handleDeeplink(
                requireActivity(),
                deeplink
            )
        } else {
            requireActivity().finish()
        }
    }

    private fun showResourceMessage() {
        // Shows the camera's error message each time the controller reports one for this
        // fragment's camera.
        resolver.getLensFacing(this) { resource ->
            viewModel.showErrorMessage(getString(resource))
        }
    }

    private fun showErrorSnackBar(error: String?) {
        // A null error shows nothing. The top padding is the status bar height, or 20dp converted
        // to pixels when that height is unavailable.
        error?.let { safeError ->
            snackBar.createCriticalSnackBar(
                text = safeError,
                activity = requireActivity(),
                paddingTop = InsetsHelper.getStatusBarHeight(
                    requireActivity().window.decorView,
                    requireActivity().window.decorView
                ) ?: DpUtils.dpToPx(20, requireContext()),
            )
        }
    }

    private fun handleErrorState(state: ReceiptReviewEvent.ShowSnackBarError) {
        // The snackbar is created first, then the view model is asked to update the scan state.
        showErrorSnackBar(state.error)
        viewModel.updateScanState()
    }

    private fun launchGalleryPicker(launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) {
        launcher.launch(
            PickVisualMediaRequest(
                PickVisualMedia.ImageOnly
            )
        )
    }

    private fun startFileService(imagePath: String) {
        FileForegroundService.start(
            requireContext(),
            FeatureKey.REFUEL,
            listOf(imagePath)
        )
    }

    @Composable
    private fun InitUi(
        state: ReceiptReviewEvent,
        launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
    ) {
        // Some side effects in these branches (snackbars, navigating back) run during
        // composition, so they repeat on every recomposition while the state stays the same.
        when (state) {
            is ReceiptReviewEvent.Done -> ReceiptScanQrCodeView(state)

            is ReceiptReviewEvent.Dismiss -> ReceiptCameraView(state)

            is ReceiptReviewEvent.Preview -> ReceiptPreviewView(state)

            is ReceiptReviewEvent.Finish -> {
                // rememberSaveable keyed by the state keeps the flag across recreation, so a
                // rotation while still in Finish does not open the picker a second time.
                val launched = rememberSaveable(state) { mutableStateOf(false) }
                LaunchedEffect(state) {
                    if (!launched.value) {
                        launched.value = true
                        launchGalleryPicker(launcher)
                    }
                }
            }

            is ReceiptReviewEvent.HandleDeeplink -> LaunchedEffect(state) {
                // Runs once per distinct HandleDeeplink value; a new value with another link runs
                // it again.
                openDeeplinkOrFinish(state.deeplink)
            }

            is ReceiptReviewEvent.ShowSnackBarError -> handleErrorState(state)

            is ReceiptReviewEvent.ShowPreviewFromGallery -> ReceiptPreviewFromGallery(
                state,
                launcher
            )

            is ReceiptReviewEvent.PostReceiptToReview -> {
                // Inside InitUi this refers to the fragment. Back from the loader stops the
                // foreground upload service before the scan state is updated, so no upload keeps
                // running after the user leaves.
                val action = remember(this) {
                    {
                        requireActivity().stopService(
                            Intent(
                                requireActivity(),
                                FileForegroundService::class.java
                            )
                        )
                        viewModel.updateScanState()
                    }
                }

                ReceiptRecognitionLoader(
                    onBack = action
                )
            }

            is ReceiptReviewEvent.Cancel -> {
                val action = remember(this) {
                    {
                        // The tracking call happens before finish, while the activity is still
                        // alive.
                        viewModel.trackAcceptedScreenShown()
                        requireActivity().finish()
                    }
                }

                val backAction = remember(viewModel) {
                    OnBackRef2(viewModel)::invoke
                }

                ReceiptRecognitionSuccess(
                    onButtonClick = action,
                    onNavigationClick = backAction
                )

                // Fires once each time the success branch enters composition.
                LaunchedEffect(Unit) {
                    viewModel.trackAcceptedScreenAction()
                }
            }

            is ReceiptReviewEvent.Error -> ShowErrorScreen(state)

            is ReceiptReviewEvent.Retry -> navigateBack()
        }
    }

    @Composable
    private fun ReceiptCameraView(state: ReceiptReviewEvent) {
        val viewModel = viewModel

        val onBack = remember(viewModel) {
            OnBackRef3(viewModel)::invoke
        }

        val onShotAction = remember(viewModel) {
            ShotActionRef(viewModel)::invoke
        }

        val onCameraError = remember(viewModel) {
            CameraErrorRef(viewModel)::invoke
        }

        val onPhotoInfo = remember(viewModel) {
            PhotoInfoRef(viewModel)::invoke
        }

        RefuelReceiptReviewCameraScreen(
            uiState = state,
            cameraController = resolver,
            discountsContent = ReceiptReviewSingletons.receiptInfoButtonContent,
            onBack = onBack,
            onImportGalleryPhoto = onShotAction,
            onShowToast = onCameraError,
            onSendReceipt = onPhotoInfo
        )

        LaunchedEffect(Unit) {
            viewModel.trackReceiptPhotoShown()
        }
    }

    @Composable
    private fun ReceiptPreviewView(state: ReceiptReviewEvent.Preview) {
        // The remembered action below is keyed by this path, so a new preview with another image
        // gets a fresh lambda instead of sending a stale path.
        val imagePath = state.imagePath

        val onRetake = remember(viewModel) {
            CameraActionRef2(viewModel)::invoke
        }

        val onCancel = remember(viewModel) {
            OnBackRef4(viewModel)::invoke
        }

        val action = remember(this, imagePath) {
            {
                // The false flag marks a camera shot; the gallery preview passes true for the same
                // call.
                viewModel.onImageCaptured(imagePath, false)
                // The service is started with a one-element list holding this path under the
                // REFUEL feature key.
                startFileService(imagePath)
            }
        }

        ReceiptPhotoPreviewScreen(
            state = state,
            imagePath = imagePath,
            onRetakePhoto = onRetake,
            onUsePhoto = action,
            onClose = onCancel
        )

        LaunchedEffect(Unit) {
            viewModel.trackReadyPhotoAction()
        }
    }

    @Composable
    private fun ReceiptPreviewFromGallery(
        state: ReceiptReviewEvent.ShowPreviewFromGallery,
        launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
    ) {
        val imagePath = state.imagePath

        // Retaking here reopens the gallery picker rather than the camera, after tracking the
        // action.
        val onRetake = remember(this, launcher) {
            {
                viewModel.trackPhotoUploadedAction()
                launchGalleryPicker(launcher)
            }
        }

        val onDone = remember(this, imagePath) {
            {
                viewModel.onImageCaptured(imagePath, true)
                startFileService(imagePath)
            }
        }

        val onBack = remember(viewModel) {
            OnBackRef5(viewModel)::invoke
        }

        ReceiptPhotoPreviewScreen(
            state = state,
            imagePath = imagePath,
            onRetakePhoto = onRetake,
            onUsePhoto = onDone,
            onClose = onBack
        )

        // Keyed by state, so tracking repeats for each new gallery preview, unlike the Unit-keyed
        // effects in the other previews.
        LaunchedEffect(state) {
            viewModel.trackPhotoUploadedShown()
        }
    }

    @Composable
    private fun ShowErrorScreen(state: ReceiptReviewEvent.Error) {
        val onTrackDeeplink = remember(viewModel) {
            DeeplinkErrorRef(viewModel)::invoke
        }

        val onBackEvent = remember(viewModel) {
            OnBackRef6(viewModel)::invoke
        }

        ErrorScreen(
            details = state.text,
            list = state.actions,
            button = state.button,
            onUrlClick = onTrackDeeplink,
            onBack = onBackEvent,
            message = state.title ?: stringResource(AppResourceIds.defaultErrorTitle)
        )

        LaunchedEffect(state) {
            viewModel.trackErrorScreenAction()
        }
    }

    /**
     * Runs on every view creation, including after rotation, so onViewCreated and the resource
     * listener registration happen again each time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        viewModel.onViewCreated()

        showResourceMessage()

        setContent {
            val state = viewModel.stateFlow
                .collectAsStateWithLifecycle()
                .value

            // A null uri, for example when the picker is dismissed, does nothing. A successful
            // copy moves the view model to a gallery preview with the cached path, and any
            // exception from the copy shows the image read error text instead.
            val launcher = rememberLauncherForActivityResult(
                contract = PickVisualMedia(),
                onResult = remember(this, this@RefuelReceiptReviewFragment) {
                    { imageUri: Uri? ->
                        imageUri?.let { uri ->
                            runCatching {
                                val filePath = copyUriToCacheFile(context, uri)
                                viewModel.showImagePreview(filePath)
                            }.onFailure {
                                viewModel.showErrorMessage(context.getString(AppResourceIds.imageReadError))
                            }
                        }
                    }
                }
            )

            // While the flow holds null nothing is composed, but the launcher above is already
            // registered.
            if (state != null) {
                InitUi(
                    state = state,
                    launcher = launcher
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the callback goes away with the view. Back resets
        // the scan state here and never pops the fragment directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Each back press while the view exists calls updateScanState; the callback stays
            // enabled, so the dispatcher never falls through to default back handling.
            viewModel.updateScanState()
        }
    }
}
