/*
 * Connects a booking step's BookStepViewModel to the fragment's view lifecycle. Once the parent
 * has created the view, it observes the view state, the error flow and the event flow. State
 * updates enable or disable stepView and pass saved photo details to onPhotoSaved. Errors open a
 * dialog, and each event calls onStepReady. Subclasses supply stepView, viewModel and bookingStep,
 * and override the two hooks.
 */
package dalrodex.today.inspection.presentation.fragment.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import extensions.collectWithLifecycle
import app.helpers.DialogUtils
import app.helpers.InspectionStateHelper
import app.presentation.BookStepViewModel
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.data.inspection.model.BookingStep

abstract class BaseBookStepFragment<VB : ViewBinding> : BaseInspectionFragment<VB>() {
    abstract val stepView: View?
    internal abstract val viewModel: BookStepViewModel
    abstract val bookingStep: BookingStep

    protected val activityHelper: InspectionStateHelper by lazy {
        InspectionStateHelper(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts after super so that viewLifecycleOwner exists, which means subclasses
        // that override onViewCreated must call super.
        observeViewModel()
    }

    open fun observeViewModel() {
        viewModel.apply {
            state.observe(viewLifecycleOwner) { uiState ->
                handleUiState(uiState)
            }

            errorFlow.collectWithLifecycle(viewLifecycleOwner) { exception ->
                showError(exception)
            }

            events.collectWithLifecycle(viewLifecycleOwner) {
                onStepReady()
            }
        }
    }

    open fun onPhotoSaved(filePath: String, saveInGallery: Boolean) {
    }

    open fun onStepReady() {
    }

    private fun handleUiState(state: BookStepViewModel.ViewState) {
        setLoading(state.isLoading)
        // onPhotoSaved runs only when both file and saveInGallery are non-null, so a state that
        // carries just one of them is ignored.
        state.file?.let { uri -> state.saveInGallery?.let {
            onPhotoSaved(uri, it)
        } }
    }

    private fun showError(response: ErrorResponse?) {
        // A null response shows no dialog.
        response?.let { DialogUtils.showErrorDialog(it, requireContext()) }
    }

    private fun setLoading(isLoading: Boolean) {
        // The view is disabled while loading and enabled otherwise; a null stepView leaves the
        // state untouched.
        stepView?.isEnabled = !isLoading
    }
}
