/*
 * Shows a captured document photo and lets the user go back to the document step, retake it with
 * the camera, or submit it. The photo id and local file path arrive as fragment arguments, and
 * submitting passes both to the view model. The view model's state LiveData drives the loader, the
 * label text and the navigation after a successful send. Its error LiveData shows a dialog unless
 * the base class handles the response itself. Both observers are tied to the view lifecycle.
 */
package dalrodex.today.registration.presentation.additional.preview

import app.analytics3.DocsRequeryAnalytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.DialogUtils
import app.helpers.FileUtils
import com.bumptech.glide.Glide
import javax.inject.Inject
import registration.RegistrationStep
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withMviArguments
import dalrodex.today.R
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.databinding.FragmentSendPhotoDocumentBinding
import dalrodex.today.registration.presentation.additional.camera.AdditionalCameraFragment

@AndroidEntryPoint
class AdditionalPreviewFragment : Hilt_AdditionalPreviewFragment(R.layout.fragment_send_photo_document) {

    @Inject
    lateinit var presenter: DocsRequeryAnalytics

    private val viewModel: AdditionalPreviewViewModel by viewModels()

    private val binding: FragmentSendPhotoDocumentBinding by viewBinding(FragmentSendPhotoDocumentBinding::bind)

    /**
     * Observers are registered before the click listeners are attached, so state is handled from
     * the first emission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        presenter.trackPhotoApproveScreenAppeared()
    }

    /**
     * The container is visible only while loading and hidden otherwise.
     */
    private fun setLoading(loading: Boolean) {
        binding.container.setVisibleIf(loading)
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            handleError(it)
        }
    }

    private fun handleError(response: ErrorResponse) {
        // The generic dialog appears only when the base handler returns false for this response.
        if (!handleErrorResponse(response)) {
            DialogUtils.showErrorDialog(response, requireContext())
        }
    }

    private fun observeViewModel() {
        observeState()
        observeErrors()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun handleState(state: AdditionalPreviewViewModel.ViewState) {
        setLoading(state.showLoader)

        // The camera route wins when both flags are set. With only sendSuccess, the next screen
        // comes from parsing regStep. Without sendSuccess, nothing navigates.
        if (state.sendSuccess && state.openCamera) {
            navigateToFragment(AdditionalCameraFragment.newInstance(), false)
        } else if(state.sendSuccess) {
            navigateToFragmentByStep(RegistrationStep.fromString(state.regStep))
        }

        // A null name leaves the previously shown text unchanged.
        state.firstDocs.name?.let { binding.rightText.text = it }
    }

    private fun setupViews() {
        val photoPath = requireArguments().getString(FILE_PATH_KEY)
        // With no path argument, the image view is left unloaded.
        photoPath?.let {
            Glide
                .with(requireActivity())
                .load(it)
                .into(binding.iconView)
        }

        binding.actionButton.setOnClickListener { onFennoZaClicked() }
        binding.titleText.setOnClickListener { onCameraClicked() }
        binding.subtitleText.setOnClickListener { onSubmitClicked() }
    }

    private fun onFennoZaClicked() {
        // Leaving for the document step discards this capture by deleting its local file after
        // navigating.
        navigateToFragmentByStep(RegistrationStep.ADDITIONAL_DOCS, false)
        FileUtils.deleteFile(requireArguments().getString(FILE_PATH_KEY))
    }

    private fun onCameraClicked() {
        // Retaking also deletes the current file, so each preview owns only its own capture.
        navigateToFragment(AdditionalCameraFragment.newInstance(), false)
        FileUtils.deleteFile(requireArguments().getString(FILE_PATH_KEY))
    }

    private fun onSubmitClicked() {
        presenter.trackContinuePhotoApproveButton()
        val args = requireArguments()
        // Submit does nothing unless both keys are present. A key holding null is sent as an empty
        // string.
        if (args.containsKey(FILE_PATH_KEY) && args.containsKey(PHOTO_ID_KEY)) {
            val imgPath = args.getString(FILE_PATH_KEY) ?: ""
            val photoId = args.getString(PHOTO_ID_KEY) ?: ""

            viewModel.sendPhoto(photoId, imgPath)
        }
    }

    companion object Factory {

        const val FILE_PATH_KEY = "FILE_PATH_KEY"
        const val PHOTO_ID_KEY = "PHOTO_ID_KEY"

        /**
         * docId is stored under PHOTO_ID_KEY, which onSubmitClicked later reads back as the photo
         * id.
         */
        fun newInstance(docId: String, path: String): BaseMviFragment {
            return AdditionalPreviewFragment().withMviArguments(
                PHOTO_ID_KEY to docId,
                FILE_PATH_KEY to path
            )
        }
    }

    override fun shouldDismissOnBack(): Boolean {
        return false
    }

    override fun canShowBottomSheet(): Boolean {
        return false
    }
}
