/*
 * Shows the additional documents as a list of text rows and lets the user go on to the camera
 * screen. On view creation it observes the view model's state and error event, wires the header
 * icon and the subtitle text, and asks the view model to load the documents. Each state emission
 * redraws the loader and rows, and opens the camera once when a camera request is pending and
 * documents exist. Tapping the subtitle first checks location permission; the camera request is
 * made either directly or from the permission result callback. Load errors go to a dialog whose
 * action retries the load.
 */
package dalrodex.today.registration.presentation.additional.docs

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.binding.FragmentAdditionalDocListBinding
import app.binding.StatusRowBinding
import javax.inject.Inject
import app.analytics3.DocsRequeryAnalytics
import permissions.LocationPermissionHelper
import app.helpers.DialogUtils
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import registration.DocItem
import dalrodex.today.R
import dalrodex.today.registration.presentation.additional.camera.AdditionalCameraFragment

@AndroidEntryPoint
class FennoZaListFragment : Hilt_FennoZaListFragment(R.layout.fragment_additional_doc_list) {
    companion object {
        fun createInstance(): FennoZaListFragment {
            return FennoZaListFragment()
        }
    }
    private val binding by viewBinding(FragmentAdditionalDocListBinding::bind)
    @Inject
    lateinit var docsPresenter: DocsRequeryAnalytics
    private val permissionHelper by lazy {
        LocationPermissionHelper(requireActivity())
    }
    override fun shouldDismissOnBack() = false

    override fun canShowBottomSheet() = true

    private val viewModel by viewModels<FennoZaViewModel>()

    /**
     * Set when the camera is opened and cleared only just before a new camera request. This stops
     * a later emission that still has openCamera true from navigating a second time, such as a
     * state redelivered when LiveData is observed again.
     */
    private var cameraOpenHandled = false

    /**
     * Rebuilds every row on every state emission, including loader-only changes. The analytics
     * screen event is also sent each time, with an empty name list while nothing is loaded.
     */
    private fun showDocs(docsList: List<DocItem>) {
        binding.contentLayout.removeAllViews()
        docsList.forEach { docItem ->
            val docBinding = StatusRowBinding.inflate(layoutInflater)
            docBinding.textView.text = docItem.name
            binding.contentLayout.addView(docBinding.root)
        }
        docsPresenter.trackDocsScreenAppeared(docsList.map { it.name })
    }

    private fun setLoading(loading: Boolean) {
        // The container is visible only while loading is true.
        binding.container.setVisibleIf(loading)
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorResponse ->
            when {
                // If handleErrorResponse returns true, that branch does nothing more. Otherwise
                // the generic dialog's action reloads from the network whatever docs are cached.
                handleErrorResponse(errorResponse) -> {}
                else -> {
                    DialogUtils.showErrorWithAction(
                        errorResponse,
                        requireContext()
                    ) {
                        viewModel.retryLoadDocs()
                    }
                }
            }
        }
    }

    private fun setupFooter() {
        with(binding.headerInclude) {
            label.setText(R.string.additional_docs_title)
            // With these overrides the start icon stays hidden and the end icon is shown.
            iconStart.setVisibleIf(shouldDismissOnBack())
            iconEnd.setVisibleIf(canShowBottomSheet())
            iconEnd.setOnClickListener {
                docsPresenter.trackEllipsisButton()
                showBottomSheetIfAllowed()
            }
        }
    }

    private fun observeViewModel() {
        observeState()
        observeErrors()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            setLoading(state.showLoader)
            showDocs(state.docsList)
            // All three conditions must hold. Example: a request made while the list was empty
            // sets openCamera to false in the view model, so nothing opens. A request made after
            // loading passes once, and the flag then blocks repeats.
            if (state.openCamera && state.docsList.isNotEmpty() && !cameraOpenHandled) {
                cameraOpenHandled = true
                navigateToFragment(AdditionalCameraFragment.newInstance())
            }
        }
    }

    private fun setupListeners() {
        setupFooter()
        // The subtitle text acts as the continue button.
        binding.subtitleText.setOnClickListener {
            onNextButtonClick()
        }
    }

    private fun onNextButtonClick() {
        // Without permission only the request is made. The camera flow then resumes in
        // onRequestPermissionsResult, under the same code 42.
        if (!permissionHelper.hasPermission()) {
            // 42 is the request code checked in onRequestPermissionsResult
            permissionHelper.requestPermission(42)
        } else {
            docsPresenter.trackContinueButton()
            // Cleared before the request so that the emission carrying openCamera true can
            // navigate again.
            cameraOpenHandled = false
            viewModel.onCameraRequested()
        }
    }

    private fun loadDocs() {
        viewModel.loadDocsIfNeeded()
    }

    /**
     * Uses the deprecated fragment permission callback; only request code 42 is handled.
     */
    @Suppress("Deprecation")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 42) {
            when {
                // Checks the permission again through the helper instead of reading grantResults.
                permissionHelper.hasPermission() -> {
                    cameraOpenHandled = false
                    viewModel.onCameraRequested()
                }
                else -> {
                    val context = requireContext()
                    // On denial the dialog only informs; its single button just dismisses it and
                    // no retry is offered.
                    val dialog = AlertDialog.Builder(context)
                        .setTitle(getString(R.string.permission_dialog_title))
                        .setMessage(getString(R.string.permission_dialog_message))
                        .setPositiveButton(getString(R.string.permission_dialog_button)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                    // Set as an on-show listener because an AlertDialog's buttons can be reached
                    // only after it is shown.
                    dialog.setOnShowListener(DialogUtils.ButtonColorListener(dialog, context, ColorRes.dialog_button))
                    dialog.show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before loading starts, so the loader and docs updates sent by
        // loadDocs are rendered.
        observeViewModel()
        setupListeners()
        loadDocs()
    }
}
