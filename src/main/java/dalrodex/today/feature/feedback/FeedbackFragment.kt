/*
 * Hosts a Compose feedback form inside a fragment, with a two-destination navigation graph: the
 * form and a full-screen view of one photo. The screen sends user actions to FeedbackViewModel,
 * which both destinations share. Photos come from the camera or the gallery through
 * activity-result launchers, and each ends up as a cache file path passed to addPhoto. The camera
 * flow runs in a set order: create a temp file and record its path in the view model, check or
 * request the permission, launch the capture, then read the path back from uiState on success.
 * Back navigation resets the view model, posts a fragment result and pops this fragment.
 */
package dalrodex.today.feature.feedback

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import ui.theme.CitydriveTheme as AppTheme
import feedback.ui.FeedbackScreen
import feedback.ui.FeedbackPhotoScreen

@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {

    /**
     * viewModels() scopes the instance to this fragment, so the form and the photo destination
     * read and change the same state.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Holds the content URI for the pending capture. onTakePhotoClick sets it before either
     * launcher runs, so the permission callback can reuse it; until then it is Uri.EMPTY.
     */
    private var photoUri: Uri = Uri.EMPTY

    /**
     * Launchers are created as fields because registerForActivityResult must be called before the
     * fragment reaches STARTED.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ::onPhotoTaken)

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ::onGalleryImageSelected)

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermissionResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        renderFeedbackScreen()
    }.apply {
        // Registered once per view, before the composition, so the NavHost's own back handling
        // still goes first; it is tied to the view lifecycle and removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackClick() }
    }

    @Composable
    private fun renderFeedbackScreen() {
        AppTheme {
            renderNavHost()
        }
    }

    @Composable
    private fun renderNavHost() {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = FeedbackRoute,
        ) { setupNavGraph(navController) }
    }

    /**
     * The photo destination carries the photo string as its route argument: tapping a thumbnail
     * navigates to FeedbackPhotoDestination(it), and renderErrorDialog reads it back with toRoute.
     */
    private fun NavGraphBuilder.setupNavGraph(navController: NavHostController) {
        composable<FeedbackRoute> { renderFeedbackForm(navController) }
        composable<FeedbackPhotoDestination> { backStackEntry -> renderErrorDialog(navController, backStackEntry) }
    }

    @Composable
    private fun renderFeedbackForm(navController: NavHostController) {
        // Collection pauses while the view is below STARTED, and each new state recomposes the
        // form.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        FeedbackScreen(
            state = uiState,
            onPhotoSelected = { navController.navigate(FeedbackPhotoDestination(it)) },
            onAddPhotoClick = viewModel::showAddPhotoDialog,
            onDismissClick = viewModel::dismissAddPhotoDialog,
            onTakePhotoClick = ::onTakePhotoClick,
            onPickPhotoClick = ::onOpenGalleryClick,
            onPhotoDeleted = viewModel::removePhoto,
            onTextChanged = viewModel::onMessageChanged,
            onSubmit = viewModel::onSendFeedback,
            onErrorRetry = viewModel::clearError,
            onBackClick = ::onBackClick,
        )
    }

    @Composable
    private fun renderErrorDialog(navController: NavHostController, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.toRoute<FeedbackPhotoDestination>().photo
        FeedbackPhotoScreen(
            url = args,
            onClose = { navController.navigateUp() },
            onDelete = { url ->
                viewModel.removePhoto(url)
                navController.navigateUp()
            },
        )
    }

    /**
     * The TakePicture result only reports success. The file path comes from uiState.photoPath,
     * which createTempPhotoUri set before the launch. A failed or cancelled capture adds nothing.
     */
    private fun onPhotoTaken(success: Boolean) {
        if (success) {
            viewModel.addPhoto(viewModel.uiState.value.photoPath)
        }
    }

    /**
     * A null uri means the picker was dismissed. Picked content is copied into the cache so the
     * view model gets a file path rather than a content URI.
     */
    private fun onGalleryImageSelected(uri: Uri?) {
        if (uri != null) {
            val path = copyUriToTempFile(uri)
            viewModel.addPhoto(path)
        }
    }

    /**
     * If the permission is denied, nothing is launched.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            takePhotoLauncher.launch(photoUri)
        }
    }

    private fun onOpenGalleryClick() {
        galleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }

    private fun onTakePhotoClick() {
        // Each click makes a new file and URI before the permission check, so the path is already
        // in the view model when the camera result arrives.
        photoUri = createTempPhotoUri()
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            takePhotoLauncher.launch(photoUri)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun createTempPhotoUri(): Uri {
        val photoFile =
            File(requireActivity().cacheDir, "TEMP_${UUID.randomUUID()}.jpg").apply {
                // TakePicture writes into the file behind the URI, so the file is created first.
                // The UUID keeps names distinct across captures.
                createNewFile()
            }
        viewModel.onPhotoPathChanged(photoFile.absolutePath)
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the cache directory.
        return FileProvider.getUriForFile(
            requireActivity(),
            "${requireActivity().packageName}.fileprovider",
            photoFile,
        )
    }

    private fun copyUriToTempFile(uri: Uri): String {
        val cacheFile = File(requireActivity().cacheDir, "TEMP_${UUID.randomUUID()}.jpg")

        // If openInputStream returns null, the copy is skipped and the empty file's path is still
        // returned.
        requireActivity().contentResolver.openInputStream(uri).use { input ->
            cacheFile.outputStream().use { output ->
                input?.copyTo(output)
            }
        }
        return cacheFile.absolutePath
    }

    private fun onBackClick() {
        // The view model is reset first. Listeners then get the ON_BACK key with an empty bundle,
        // and the pop comes last; runCatching discards any exception popBackStack throws.
        viewModel.onClearForm()
        viewModel.onClearState()
        requireActivity().supportFragmentManager
            .setFragmentResult("FeedbackFragment.ON_BACK", bundleOf())
        runCatching {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    companion object
}
