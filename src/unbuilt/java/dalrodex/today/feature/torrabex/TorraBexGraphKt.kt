/*
 * Registers this feature's nested navigation graph with three screens: the camera entry, a photo
 * detail screen and a bottom sheet. Navigation actions come in as callbacks from the caller, so
 * the screens never hold a navigation controller. The detail screen reads its data from a Hilt
 * ViewModel, which is built from the route arguments.
 */
package dalrodex.today.feature.torrabex

import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import bottomsheet.BottomSheet
import ui.camera.detail.PreviousPhotosDetailScreen
import routes.PreviousPhotosRoute

fun NavGraphBuilder.torraBexGraph(
    navigateToTorraBexBottomSheet: () -> Unit,
    navigateToPreviousPhotosDetail: (currentPhotoPath:String?, List<String>) -> Unit,
    onBackClick: () -> Unit,
    onDone: () -> Unit

) {
    // The graph opens on the camera route whenever it is navigated to.
    navigation<TorraBexGraph>(
        startDestination = TorraBexCameraRoute
    ) {

        composable<TorraBexCameraRoute> {
            TorraBexEntry(
                navigateToTorraBexBottomSheet = navigateToTorraBexBottomSheet,
                navigateToPreviousPhotosDetail = navigateToPreviousPhotosDetail,
                onDone = onDone
            )
        }

        // This destination's typed arguments are what the detail ViewModel decodes.
        composable<PreviousPhotosRoute> {
            // hiltViewModel scopes the ViewModel to this back stack entry, which gives it that
            // entry's SavedStateHandle.
            val detailViewModel: PreviousPhotosDetailViewModel = hiltViewModel()
            // Collection pauses while the lifecycle is below STARTED.
            val state by detailViewModel.state.collectAsStateWithLifecycle()
            PreviousPhotosDetailScreen(
                currentPhoto = state.currentPhoto,
                photoUrlList = state.photoUrlList,
                onBack = onBackClick
            )
        }
        // This destination uses a plain string route, unlike the typed routes above, so callers
        // must navigate with this exact string.
        bottomSheet(route = "TorraBexBottomSheet") {
            BottomSheet(
                onBackClick = onBackClick,
                onDone = onDone
            )
        }
    }
}
