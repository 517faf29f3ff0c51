/*
 * A camera screen in the registration flow for photographing the first document in the view
 * model's document list. It makes the status bar transparent, builds a camera helper on the
 * preview view, starts the preview after a permission check and keeps collecting the document list
 * while the view is started. The shutter tap captures a photo and opens a preview screen with the
 * document id and file path, or shows an error dialog. The helper must be created before any other
 * method touches it, and it is released when the view is destroyed or before leaving for the
 * additional-documents step.
 */
package dalrodex.today.registration.presentation.additional.camera

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics3.DocsRequeryAnalytics
import fennoza.CameraController as CameraHelper
import fennoza.FennoZaViewModel
import app.designsystem.ColorRes
import app.helpers.DialogUtils.ButtonColorListener
import app.registration2.DocumentInfo
import javax.inject.Inject
import kotlinx.coroutines.launch
import registration.RegistrationStep
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import dalrodex.today.R
import dalrodex.today.databinding.FragmentNewRegCameraBinding
import dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewFragment
import dalrodex.today.registration.presentation.main.NewRegistrationActivity

class AdditionalCameraFragment : Hilt_AdditionalCameraFragment(R.layout.fragment_new_reg_camera) {

    companion object {
        fun newInstance(): AdditionalCameraFragment {
            return AdditionalCameraFragment()
        }
    }

    override fun canShowBottomSheet(): Boolean = false

    override fun shouldDismissOnBack(): Boolean = false

    private val binding by viewBinding(FragmentNewRegCameraBinding::bind)
    private val viewModel: FennoZaViewModel by viewModels<FennoZaViewModel>()

    /**
     * Assigned in onViewCreated before initUi and startPreview run; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraHelper: CameraHelper

    /**
     * Starts false, so the first tap turns the torch on and shows the flash-on icon.
     */
    private var torchOn = false

    @Inject
    lateinit var presenter: DocsRequeryAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NewRegistrationActivity)
            .setStatusBarTransparent(true)
        // Created here rather than at construction because it needs the bound preview view and a
        // context.
        cameraHelper = createCameraHelper()
        initUi()
        startPreview()
        presenter.trackPhotoScreenAppeared()
    }

    private fun initUi() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.documents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    // Only the first document is used; an empty list makes first() throw
                    // NoSuchElementException.
                    val docs = it.first()
                    // Runs before the name is shown, so a document lacking an id or name sends the
                    // user back instead of labeling the screen.
                    handleFirstDocs(docs)
                    docs.name?.let { binding.statusText.text = it }
                }
        }
        binding.rightImage.setOnClickAction { toggleTorch() }
        binding.leftImage.setOnClickAction { fillLater() }
        binding.closeImage.setOnClickAction { captureAndProcessPhoto() }
    }

    private fun startPreview() {
        cameraHelper.checkPermissionAndStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper is created from the view binding in onViewCreated, so it is released together with the
        // view. The status bar is then restored to non-transparent.
        cameraHelper.release()
        (requireActivity() as NewRegistrationActivity)
            .setStatusBarTransparent(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        cameraHelper.onPermissionResult(requestCode)
    }

    private fun handleFirstDocs(it: DocumentInfo) {
        if (it.docId == null || it.name == null) {
            // The camera is released before navigating so the preview stops before this screen
            // goes away.
            cameraHelper.release()
            navigateToFragmentByStep(RegistrationStep.ADDITIONAL_DOCS)
            return
        }
    }

    private fun createCameraHelper() = CameraHelper(this, requireContext(), binding.previewView)

    private fun toggleTorch() {
        presenter.trackFlashButton()
        if (torchOn) {
            binding.rightImage.setImageResource(R.drawable.ic_flash_off)
            cameraHelper.enableTorch(false)
        } else {
            binding.rightImage.setImageResource(R.drawable.ic_flash_on)
            cameraHelper.enableTorch(true)
        }
        // Flipped after the icon and torch are set, e.g. false leads to ic_flash_on,
        // enableTorch(true), then true.
        torchOn = !torchOn
    }

    private fun fillLater() {
        cameraHelper.release()
        // Same target step as handleFirstDocs, but with an explicit false argument.
        navigateToFragmentByStep(RegistrationStep.ADDITIONAL_DOCS, false)
    }

    private fun captureAndProcessPhoto() {
        presenter.trackPhotoButton()
        // The capture result may be delivered off the main thread.
        cameraHelper.takePicture { photoFile ->
            requireActivity().runOnUiThread {
                showPreviewOrError(photoFile)
            }
        }
    }

    private fun showPreviewOrError(photoFile: Uri?) {
        // Reads the current snapshot instead of waiting on the flow, since the capture result
        // arrives only once.
        val docs = viewModel.documents.value.first()
        // Any missing piece, whether a blank id, no Uri or a Uri without a path, leads to the
        // error dialog rather than the preview.
        if (docs.docId.isNullOrBlank() || photoFile == null || photoFile.path.isNullOrBlank()) {
            showError()
        } else {
            navigateToFragment(
                AdditionalPreviewFragment.newInstance(docs.docId!!, photoFile.path!!),
                false
            )
        }
    }

    private fun showError() {
        val context = binding.root.context
        val buttonColorRes = ColorRes.dialogButton
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.photo_error_title))
            .setMessage(getString(R.string.photo_error_message))
            .setPositiveButton(getString(R.string.photo_error_button), { dialogInterface, i -> dialogInterface.dismiss() })
            .create()
        // The listener is attached before show() so the button color is applied when the dialog
        // appears.
        dialog.setOnShowListener(ButtonColorListener(dialog, context, buttonColorRes))
        dialog.show()
    }
}
