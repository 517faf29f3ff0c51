/*
 * Builds the nested navigation graph for the inspection flow, which has an inspection screen, a
 * camera screen and a previous-photos detail screen. Most navigation is handed in as callbacks.
 * The one exception is inspection-to-detail navigation, which calls the NavController directly.
 * The camera and detail destinations fetch the InspectionViewModel scoped to the InspectionRoute
 * back stack entry, so they share its state and need that entry to stay on the back stack.
 */
package dalrodex.today.feature.inspection

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import booking.BookingRequest
import inspection.compose.InspectionScreen
import ui.camera.CameraScreen
import ui.camera.detail.PreviousPhotosDetailScreen
import app.camera.CameraState2
import dalrodex.today.core.ui.component.camera.model.PreviousPhotoItemModel

internal fun NavGraphBuilder.addInspectionGraph(
    startDestination: InspectionRoute,
    navController: NavController,
    navigateToCamera: () -> Unit,
    navigateToPreviousPhotosDetail: (String, List<String>, Boolean) -> Unit,
    onBack: (Boolean) -> Unit,
    onCancelRent: () -> Unit,
    onSomethingWrongWithCarClick: () -> Unit,
    onOpenBluetooth: (BookingRequest) -> Unit,
) {
    // The graph opens at the caller-supplied InspectionRoute instance, so that route's arguments
    // come from whoever builds the graph.
    navigation<InspectionGraphRoute>(
        startDestination = startDestination,
        typeMap = emptyMap(),
        deepLinks = emptyList(),
    ) {
        addInspectionRoute(
            navController = navController,
            navigateToCamera = navigateToCamera,
            onBack = onBack,
            onCancelRent = onCancelRent,
            onSomethingWrongWithCarClick = onSomethingWrongWithCarClick,
            onOpenBluetooth = onOpenBluetooth,
        )
        // Camera and detail destinations always call onBack with false; only the inspection screen
        // chooses the Boolean itself.
        addCameraDestination(
            navController = navController,
            navigateToPreviousPhotosDetail = navigateToPreviousPhotosDetail,
            onBack = { onBack(false) },
        )
        addPreviousPhotosDetailDestination(
            navController = navController,
            onBack = { onBack(false) },
        )
    }
}

private fun NavGraphBuilder.addInspectionRoute(
    navController: NavController,
    navigateToCamera: () -> Unit,
    onBack: (Boolean) -> Unit,
    onCancelRent: () -> Unit,
    onSomethingWrongWithCarClick: () -> Unit,
    onOpenBluetooth: (BookingRequest) -> Unit,
) {
    composable<InspectionRoute> {
        // Unlike the camera destination, this screen builds PreviousPhotosDetailRoute itself
        // instead of using the injected navigateToPreviousPhotosDetail callback.
        val navigateToPreviousPhotos =
            { selectedPhoto: String,
                photos: List<String>,
                allowEdit: Boolean,
                ->
                navController.navigate(
                    PreviousPhotosDetailRoute(
                        selectedPhoto,
                        photos,
                        allowEdit,
                    ),
                )
            }

        InspectionScreen(
            onCancelRent = onCancelRent,
            navigateToCamera = navigateToCamera,
            navigateToPreviousPhotosDetail = navigateToPreviousPhotos,
            onBack = onBack,
            onSomethingWrongWithCarClick = onSomethingWrongWithCarClick,
            onOpenBluetooth = onOpenBluetooth,
        )
    }
}

private fun NavGraphBuilder.addPreviousPhotosDetailDestination(
    navController: NavController,
    onBack: () -> Unit,
) {
    composable<PreviousPhotosDetailRoute> { backStackEntry ->
        // The inspection view model is shared with the inspection screen's back stack entry
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws if no InspectionRoute entry is on the back stack.
            // Remembering the result per backStackEntry avoids repeating the lookup on each
            // recomposition.
            navController.getBackStackEntry<InspectionRoute>()
        }
        val sharedVm = hiltViewModel<InspectionViewModel>(parentEntry)
        // This view model is scoped to the detail entry itself and supplies the photos shown. The
        // shared one is only notified on confirm.
        val detailVm = hiltViewModel<PreviousPhotosDetailViewModel>()
        val uiState = detailVm.uiState.collectAsStateWithLifecycle().value
        PreviousPhotosDetailScreen(
            selectedPhoto = uiState.selectedPhoto,
            photos = uiState.photos,
            onConfirm = {
                sharedVm.onPreviousPhotosDetailClose()
                onBack()
            },
            headerTitle = when (detailVm.isEditable()) {
                // The header title is shown only when the detail view model reports the screen as
                // not editable.
                true -> null
                false -> stringResource(R.string.previous_photos_detail_title)
            },
        )
    }
}

private fun NavGraphBuilder.addCameraDestination(
    navController: NavController,
    navigateToPreviousPhotosDetail: (String, List<String>, Boolean) -> Unit,
    onBack: () -> Unit,
) {
    composable<InspectionCameraRoute> { backStackEntry ->
        val parentEntry = remember(backStackEntry) {
            navController.getBackStackEntry<InspectionRoute>()
        }
        val viewModel = hiltViewModel<InspectionViewModel>(parentEntry)
        // Reading makePhoto from collected state recomposes the camera whenever the shared
        // inspection state changes.
        val makePhoto = viewModel.uiState.collectAsStateWithLifecycle().value.makePhoto
        val textInfoPhoto = stringResource(R.string.inspection_camera_text_info)
        val cameraState: CameraState2 = makePhoto.toCameraScreenState(
            textInfo = textInfoPhoto,
        )
        CameraScreen(
            cameraState,
            {},
            {},
            {},
            {},
            {
                // The view model is told the camera is done before navigating back, while it is
                // still reachable through the inspection entry.
                viewModel.onCameraDone()
                onBack()
            },
            viewModel::onTorchClick,
            viewModel::onImageResult,
            { result: PreviousPhotoItemModel.Loaded ->
                viewModel.onPreviousPhotoOpen()
                // For example, tapping a loaded photo at path p while makePhoto holds photos with
                // urls a and b navigates with (p, [a, b], true).
                navigateToPreviousPhotosDetail(
                    result.path,
                    makePhoto.photos.map { it.url },
                    true,
                )
            },
            viewModel::onPreviousPhotoRemove,
            {},
            viewModel::onOverflowPhotosErrorShow,
            null,
            onBack,
        )
        // Runs once per entry of this destination, not on every recomposition.
        LaunchedEffect(backStackEntry) {
            // Keyed on backStackEntry, so onCameraShown fires again only if the camera destination
            // is re-entered.
            viewModel.onCameraShown()
        }
    }
}

/**
 * Only the makePhoto fields are copied. isCameraVisible is always true, and isEnabled and
 * isUpToDate are always false, whatever the state holds.
 */
private fun CameraUiState.MakePhoto.toCameraScreenState(
    textInfo: String,
): CameraState2 {
    return CameraState2(
        textInfo = textInfo,
        isCameraVisible = true,
        flashState = flashState,
        lensState = lensState,
        photos = photos,
        doorPhotoState = doorPhotoState,
        doorTipState = doorTipState,
        isEnabled = false,
        isUpToDate = false,
        isRecallActiveBooking = isRecallActiveBooking,
    )
}
