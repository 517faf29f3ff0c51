/*
 * Shows a camera screen driven by the view model's UI state. The state is collected with lifecycle
 * awareness and mapped to a CameraState that carries a localized info text. Most screen events go
 * straight to view-model handlers. Skip and photo-pick events also reach the caller's navigation
 * callbacks.
 */
package dalrodex.today.feature.torrabex

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cameramodel.CameraState
import ui.camera.CameraScreen
import app.inspection.ui.TorraBexUiState

@Composable
internal fun TorraBexPhotoRoute(
    onSkip: () -> Unit,
    onPhotosSelected: (path: String, list: List<String>) -> Unit,
    onPopBackStack: () -> Unit,
    viewModel: TorraBexViewModel = hiltViewModel(),
) {
    // Reading value here subscribes this composable, so every new emitted state recomposes the
    // whole route.
    val state = viewModel
        .uiState
        .collectAsStateWithLifecycle()
        .value

    // Evaluated during composition, so while popBackStack stays true each recomposition calls
    // onPopBackStack again before the view model is told.
    if (state.popBackStack) {
        onPopBackStack()
        viewModel.setActionEnabled(false)
    }

    // On pick, the view model hears first, then the caller gets the photo path plus the paths of
    // previousPhotoList as captured at this composition. On skip, the view model also runs before
    // onSkip.
    CameraScreen(
        cameraState =
        state.toCameraState(
            stringResource(
                TorraBexResources.layoutId,
            ),
        ),
        onCameraPermissionRequestedListener = viewModel::onCameraPermissionRequested,
        onOpenSettingsRequestListener = viewModel::onOpenSettingsRequest,
        onSendPhotosErrorShowListener = viewModel::onSendPhotosErrorShow,
        onSendPhotoErrorShowListener = viewModel::onSendPhotoErrorShow,
        onDoneClickListener = viewModel::onDoneClick,
        onFlashlightClickListener = viewModel::onTorchClick,
        onImageResultListener = viewModel::onImageResult,
        onImagePickedListener = { photo ->
            viewModel.onAddPhotoClick()

            onPhotosSelected(
                photo.photoPath,
                state.previousPhotoList.map { it.path },
            )
        },
        onRemoveClickListener = viewModel::onPreviousPhotoRemove,
        onRetryPhotoLoadingListener = viewModel::onPreviousPhotoReload,
        onOverflowPhotosErrorShowListener = viewModel::onOverflowPhotosErrorShow,
        onSkipClickListener = {
            viewModel.onSkipClick()
            onSkip()
        },
    )

    // Swallows system back presses on this screen.
    BackHandler { }
}

/**
 * Copies each field one to one. The text comes in as a parameter because stringResource can only
 * be resolved inside a composable.
 */
private fun TorraBexUiState.toCameraState(textInfo: String): CameraState =
    CameraState(
        textInfo = textInfo,
        torchButtonEnabled = torchButtonEnabled,
        torchSelected = torchSelected,
        takingPhotosEnabled = takingPhotosEnabled,
        previousPhotoList = previousPhotoList,
        checkOverflowing = checkOverflowing,
        doneEnabled = doneEnabled,
        shouldSaveImage = shouldSaveImage,
        sendPhotoError = sendPhotoError,
        sendPhotosError = sendPhotosError,
    )
