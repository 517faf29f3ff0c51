/*
 * Hosts a Compose feedback screen for defect photos and a comment inside a bottom sheet container,
 * rendered from PostFeedbackViewModel's state flow. The companion entry points add the fragment
 * under a fixed tag with arguments, which are read lazily and handed to the view model in
 * onViewCreated. Photos come back from PostFeedbackCameraActivity as an activity result and go
 * both to the view model and to FileForegroundService for upload. The fragment removes itself when
 * the sheet is hidden, on back press, or when the state asks to finish. View model state is saved
 * to and restored from the instance Bundle.
 */
package dalrodex.today.postfeedback.presentation

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker
import app.feedback.model.DefectPhoto
import app.feedback.model.DefectPhotoSource
import app.feedback.state.PostFeedbackScreenState
import app.feedback.state.PostFeedbackViewModel
import app.fileupload2.model.FeatureKey
import javax.inject.Inject
import app.postfeedback.ui.DefectsCommentSection
import app.postfeedback.ui.renderContent
import ui.snackbar.SnackbarDisplay
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
import app.ui.views.dialPhone
import app.ui.views.withArguments
import dalrodex.today.R
import dalrodex.today.fileservice.FileForegroundService
import dalrodex.today.postfeedback.presentation.camera.PostFeedbackCameraActivity

@AndroidEntryPoint
class PostFeedbackBottomSheetFragment :
    Hilt_PostFeedbackBottomSheetFragment() {

    /**
     * Hilt injects this before the fragment is used; it opens deeplinks for comment and action
     * clicks.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val viewModel by viewModels<PostFeedbackViewModel>()

    /**
     * Arguments are read on first access, so they must have been set by showSheet;
     * requireArguments throws if none were set, and a missing boolean key reads as false.
     */
    private val isFinishStateArg by lazy {
        requireArguments().getBoolean(IS_FINISH_STATE_ARG)
    }

    /**
     * Can be null: showPlain and showNewTorraBex store null here.
     */
    private val orderIdArg by lazy {
        requireArguments().getString(ORDER_ARG)
    }

    private val carIdArg by lazy {
        requireArguments().getString(CAR_ARG)
    }

    private val fromNewFlowArg by lazy {
        requireArguments().getBoolean(FROM_NEW_POST_INSPECTION_FLOW)
    }

    private val withPhotoArg by lazy {
        requireArguments().getBoolean(WITH_PHOTO)
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val photoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        // 987 is the result code the camera screen returns together with the taken photos
        if (activityResult.resultCode == PostFeedbackCameraActivity.FINISH) {
            val intent = activityResult.data
            // Any other result code, a missing extra, or a null or empty list is ignored, so
            // neither the view model nor the upload service sees it.
            if (intent != null && intent.hasExtra("PHOTOS")) {
                val photos =
                    intent.getStringArrayListExtra("PHOTOS")
                if (!photos.isNullOrEmpty()) {
                    viewModel.onPhotosPicked(photos)
                    // The same path list goes to the view model for display and to the upload
                    // service under the FEEDBACK key.
                    FileForegroundService.start(
                        requireContext(), FeatureKey.FEEDBACK, photos
                    )
                }
            }
        }
    }

    /**
     * Returns null when the binding has no container; otherwise the configured behavior, whose
     * return value callers do not use. A peek height equal to the screen height keeps the whole
     * content visible even when collapsed.
     */
    private fun setupBottomSheet(): BottomSheetBehavior<FrameLayout>? {
        val container = binding?.container ?: return null
        return BottomSheetBehavior.from(container).apply {
            peekHeight = resources.displayMetrics.heightPixels
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
            isFitToContents = true

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only a swipe to hidden, which isHideable allows, deletes the photo bucket
                    // before the fragment is removed.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.deletePhotosBucket()
                        finishIfNeeded(true)
                    }
                }
            })
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Called with null on a fresh start as well, so restoreState must accept a null bundle.
        viewModel.restoreState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.composeView?.apply {
            // Disposes the composition together with the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection runs only while the view lifecycle is at least STARTED.
                    val uiState by viewModel.state.collectAsStateWithLifecycle()
                    // The view's parameters keep the names of its compiled form; each gets what the list's
                    // piece that it reaches calls it for (the support phone, the camera, the comment ...).
                    renderContent(
                        shouldShowEditButton = fromNewFlowArg,
                        state = uiState,
                        finishOrCloseReport = isFinishStateArg,
                        isPhotoEditable = withPhotoArg,
                        onNewPhotoButtonClick = {
                            viewModel.onScreenClosed()
                            runCatching {
                                // A null number becomes an empty string, and runCatching discards
                                // any exception thrown while dialing.
                                requireActivity().dialPhone(uiState.supportPhoneNumber.orEmpty())
                            }
                        },
                        onRetryLoadingButtonClick = HandleErrorLoadingPhotoReference(this@PostFeedbackBottomSheetFragment),
                        onCloseLoadingButtonClick = RemovePhotoReference(viewModel),
                        onWriteFeedback = {
                            if (uiState.photosCount == null || uiState.photosCount != uiState.photos.size) {
                                // The camera opens when photosCount is null or differs from the
                                // number of photos; with photosCount 3 and three photos, the limit
                                // message is shown instead.
                                openCamera(uiState)
                            } else {
                                showErrorMessage(getString(R.string.photo_limit_reached))
                            }
                        },
                        onFinishButtonClick = { viewModel.onSendFeedbackClick() },
                        onReportIssueButtonClick = { viewModel.onCommentDialogVisibilityChanged(true) },
                        onSelectReport = TagClickReference(viewModel),
                        onCloseButtonClick = ChangeGarmeTorExpandedStateReference(viewModel),
                        onAddPhotoAfterSuccessfulFeedbackClick = OpenGarmeTorDetailsReference(viewModel),
                        onResetSelectedGarmeTorFlow = CloseGarmeTorDetailsReference(viewModel),
                        onSelectGarmeTor = { comment, fromScreen ->
                            viewModel.trackCommentInput(fromScreen)
                            analyticsTracker.handleDeeplink(requireActivity(), comment)
                        },
                        onGarmeTorAction = { buttonName ->
                            analyticsTracker.handleDeeplink(requireActivity(), buttonName)
                        }
                    )

                    // These three calls run on every recomposition with the current state, so
                    // messages and finishing follow whatever the state holds at that moment.
                    CommentView(uiState.commentDialogVisibilityState, uiState.commentState)
                    showStateMessages(uiState)
                    finishIfNeeded(uiState.isNeedToFinish)
                }
                // Unlike hiding the sheet, a back press removes the fragment without deleting the
                // photo bucket.
                setupBackPressed()
            }
        }
        setupBottomSheet()
        // Order and car ids may be null; the finish flag tells the view model which mode it is in.
        viewModel.onViewCreated(
            isFinishOrderClick = isFinishStateArg,
            orderId = orderIdArg,
            carId = carIdArg
        )
    }

    /**
     * Retries a failed photo by source: a remote URL error is reported again through
     * onPhotoUploaded, a failed local upload restarts the service with just that path, and any
     * other source is ignored. A null local path does nothing.
     */
    internal fun handleErrorPhoto(defectPhoto: DefectPhoto) {
        when (defectPhoto.source) {
            DefectPhotoSource.REMOTE_PHOTO_URL_ERROR -> {
                viewModel.onPhotoUploaded(defectPhoto)
            }

            DefectPhotoSource.LOCAL_PHOTO_UPLOAD -> {
                defectPhoto.path
                    ?.let { listOf(it) }
                    ?.let { FileForegroundService.start(requireContext(), FeatureKey.FEEDBACK, it) }
            }

            else -> Unit
        }
    }

    private fun setupBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressed = {
                finishIfNeeded(true)
            }
        )
    }

    /**
     * Removal goes through the parent manager, because the fragment was added there by showSheet.
     */
    private fun finishIfNeeded(isNeedToFinish: Boolean) {
        if (isNeedToFinish) {
            parentFragmentManager.beginTransaction()
                .remove(this@PostFeedbackBottomSheetFragment)
                .commit()
        }
    }

    /**
     * Passes the last photo's local path, falling back to its remoteId, or null when there are no
     * photos. For example, if the last photo has no path and a remoteId "r", the camera gets "r".
     * It also passes photosCount, defaulting to 0, and the current photo count.
     */
    private fun openCamera(state: PostFeedbackScreenState) {
        val intent = PostFeedbackCameraActivity.createIntent(
            requireActivity(),
            state.photos.lastOrNull()?.let { photo ->
                photo.path ?: photo.remoteId
            },
            state.photosCount ?: 0,
            state.photos.size
        )
        photoLauncher.launch(intent)
    }

    /**
     * The host activity must implement SnackbarDisplay; otherwise this cast throws.
     */
    private fun showErrorMessage(text: String) {
        (requireActivity() as SnackbarDisplay).show(
            SnackbarMessage(
                type = SnackbarMessage.SnackbarType.ERROR,
                message = text
            )
        )
    }

    /**
     * A null description becomes an empty message, while the title is passed through as given.
     */
    private fun showSuccessMessage(title: String?, description: String?) {
        (requireActivity() as SnackbarDisplay).show(
            SnackbarMessage(
                type = SnackbarMessage.SnackbarType.SUCCESS,
                title = title,
                message = description.orEmpty()
            )
        )
    }

    private fun showStateMessages(state: PostFeedbackScreenState) {
        // The success message needs both a non-null title and a non-empty description.
        if (state.reactionTitle != null && state.reactionDescription.isNullOrEmpty().not()) {
            showSuccessMessage(state.reactionTitle, state.reactionDescription)
        }
        if (state.error != null) {
            // The text falls back from message to text to the default string.
            showErrorMessage(
                state.error.message ?: state.error.text ?: getString(R.string.default_error_message)
            )
            // Tells the view model to cancel after an error has been shown.
            viewModel.onCancelClick()
        }
    }

    @Composable
    private fun CommentView(
        isCommentVisible: Boolean,
        comment: String?
    ) {
        // Submit hides the dialog before storing the text, while delete first clears the comment
        // to an empty string and then hides it.
        if (isCommentVisible) {
            DefectsCommentSection(
                text = comment.orEmpty(),
                onSubmit = {
                    viewModel.onCommentDialogVisibilityChanged(false)
                    viewModel.onCommentChanged(it)
                },
                onDismiss = { viewModel.onCommentDialogVisibilityChanged(false) },
                onDelete = {
                    viewModel.onCommentChanged("")
                    viewModel.onCommentDialogVisibilityChanged(false)
                }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes view model state into the bundle that onViewStateRestored later hands back.
        viewModel.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Resizes for the keyboard while resumed; onDestroy switches the window back to pan mode.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view.
        viewModel.deleteSavedCheckIfContentShown()
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the launcher when the view is destroyed, so results arriving after that are
        // not delivered here.
        photoLauncher.unregister()
    }

    companion object {
        /**
         * Keys shared by showSheet, which writes them, and the lazy argument readers, which read
         * them.
         */
        private const val IS_FINISH_STATE_ARG = "IS_FINISH_STATE"
        private const val ORDER_ARG = "ORDER"
        private const val CAR_ARG = "CAR"
        private const val FROM_NEW_POST_INSPECTION_FLOW = "FROM_NEW_POST_INSPECTION_FLOW"
        private const val WITH_PHOTO = "WITH_PHOTO"

        /**
         * Used both to tag the added fragment and to detect an instance that is already shown.
         */
        private const val TAG = "SomethingWrongWithCarBottomSheetFragment"

        private fun showSheet(
            fragmentManager: FragmentManager,
            isFinishState: Boolean,
            orderId: String?,
            carId: String?,
            isNewTorraBexFlow: Boolean,
            withPhoto: Boolean,
        ) {
            // Returns silently instead of committing after the state is saved, since commit would
            // throw then, or on a destroyed manager.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            // At most one sheet with this tag is added to a given manager.
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            // Adds into fragment_container of the given manager rather than showing a dialog.
            fragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    PostFeedbackBottomSheetFragment().withArguments(
                        IS_FINISH_STATE_ARG to isFinishState,
                        ORDER_ARG to orderId,
                        CAR_ARG to carId,
                        FROM_NEW_POST_INSPECTION_FLOW to isNewTorraBexFlow,
                        WITH_PHOTO to withPhoto
                    ),
                    TAG
                )
                .commit()
        }

        fun show(fragmentManager: FragmentManager, orderId: String?, carId: String?) {
            // Shows order and car ids with editable photos and no edit button.
            showSheet(fragmentManager, false, orderId, carId, false, true)
        }

        fun showPlain(fragmentManager: FragmentManager) {
            // Shows no ids, with photos not editable.
            showSheet(fragmentManager, false, null, null, false, false)
        }

        fun showNewTorraBex(fragmentManager: FragmentManager) {
            // Shows finish mode and the new-flow edit button, with editable photos and no ids.
            showSheet(fragmentManager, true, null, null, true, true)
        }
    }
}
