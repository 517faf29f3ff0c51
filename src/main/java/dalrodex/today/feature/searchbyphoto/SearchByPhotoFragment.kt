/*
 * Shows a bottom-sheet dialog whose Compose content renders the view model's search-by-photo state
 * and sends user actions to the view model or to navigation. A photo tap closes the sheet and
 * opens a destination built from the photo URLs and the tapped position. Closing the sheet records
 * a screen-view event before dismissing. Errors are split by type: bottom-sheet errors go to a
 * snackbar host placed over the dialog window, and the rest go to the host activity's snackbar
 * display.
 */
package dalrodex.today.feature.searchbyphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.compose.foundation.layout.statusBarsPadding
import kotlinx.coroutines.launch
import app.ui.component.ThemeIds
import photos.CarPhoto
import photosearch.SearchByPhotoBottomSheetScreen
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage
import ui.snackbar.SnackbarMessage.SnackbarType
import ui.theme.CitydriveTheme as AppTheme
class SearchByPhotoFragment : Hilt_SearchByPhotoFragment() {

    private val viewModel: SearchByPhotoViewModel by viewModels()
    /**
     * Shared by the snackbar host attached in onViewCreated and by fromBottomSheetErrorShow, which
     * pushes messages into it.
     */
    private val errorChannel = SnackbarController()

    override fun getTheme(): Int {
        return ThemeIds.BOTTOM_SHEET
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return content {
            AppTheme {
                // Collection pauses while the lifecycle is below STARTED, so the state only
                // updates while the sheet is visible.
                val state = viewModel.uiState.collectAsStateWithLifecycle().value
                SearchByPhotoBottomSheetScreen(
                    state,
                    { _, position ->
                        viewModel.trackPhotoTap()
                        // The photo list is rebuilt from the collected state; the list argument is not used
                        val urls = (state as? SearchByPhotoState.Content)?.carPhotos?.map(CarPhoto::url) ?: emptyList()
                        val navController = findNavController()
                        // The sheet is popped first so the destination replaces it on the back
                        // stack instead of opening above it.
                        navController.popBackStack()
                        navController.navigate(SearchByPhotoArgs(urls, position))
                    },
                    ::onErrorShow,
                    viewModel::trackShare,
                    {
                        viewModel.trackScreenView()
                        dismiss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a dialog or a window, no snackbar host is attached.
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // Snackbar host laid over the dialog window so errors show above the bottom sheet
        val errorView = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SnackbarHost(
                        errorChannel,
                        Modifier.statusBarsPadding()
                    )
                }
            }
        }

        // WRAP_CONTENT height keeps the overlay to the size of its snackbar rather than covering
        // the whole sheet.
        window.addContentView(
            errorView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * The host activity must implement SnackbarDisplay, or this cast throws.
     */
    private fun showErrorMessage(error: SearchByPhotoError.DefaultError) {
        (requireActivity() as SnackbarDisplay).show(
            SnackbarMessage(SnackbarType.ERROR, error.text, error.title)
        )
    }

    private fun fromBottomSheetErrorShow(error: SearchByPhotoError.FromBottomSheetError) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The show call runs again each time the view lifecycle returns to STARTED, and it is
            // cancelled when the lifecycle drops below STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorChannel.show(SnackbarMessage(SnackbarType.ERROR, error.text, error.title))
            }
        }
    }

    private fun onErrorShow(searchByPhotoError: SearchByPhotoError) {
        when(searchByPhotoError) {
            is SearchByPhotoError.FromBottomSheetError -> fromBottomSheetErrorShow(searchByPhotoError)
            is SearchByPhotoError.DefaultError -> showErrorMessage(searchByPhotoError)
        }
    }

    companion object
}
