/*
 * Shows a car's photos in a detail view, as a full-width Compose dialog inside a navigation
 * destination. Its view model supplies the photos and the starting photo. Photo taps and the back
 * action are reported to that view model for analytics, and the back action then makes the
 * fragment navigate up.
 */
package dalrodex.today.feature.searchbyphoto.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.compose.content
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ui.camera.detail.PreviousPhotosDetailScreen
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class SearchByPhotoDetailsFragment : Hilt_SearchByPhotoDetailsFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        AppTheme {
            val viewModel = hiltViewModel<SearchByPhotoDetailsViewModel>()
            // Collected with the lifecycle, so the view stops taking updates while it is not at
            // least started.
            val state = viewModel.uiState.collectAsStateWithLifecycle().value

            // Turning off the platform default width lets the dialog span the full screen width. A
            // dismiss request, such as a back press, navigates up without any analytics call.
            Dialog(
                onDismissRequest = ::onBack,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                content = {
                    PreviousPhotosDetailScreen(
                        firstPhoto = state.firstPhoto,
                        photos = state.photos,
                        onBack = { viewModel.onClose();onBack() },
                        onPhotoClick = { viewModel.onGalleryPhotoClick() }
                    )
                }
            )
        }
    }

    private fun onBack() {
        findNavController().navigateUp()
    }
}
