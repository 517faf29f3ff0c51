/*
 * Shows the result screen of a car inspection step and turns its button taps into analytics
 * events, view model calls and fragment results. newInstance stores a HAS_DEFECTS flag in the
 * arguments. bindActions reads that flag to pick one of two sets of string resources and the back
 * icon's visibility, then wires the three clickable views. onStepReady and the secondary button
 * both post under the "INSPECTION_TAG" key and differ only in the "INSPECTION_FRAGMENT_TYPE"
 * value, so the parent's listener tells them apart by that value.
 */
package dalrodex.today.inspection.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.presentation.BookStepViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentCarDefectAddBinding
import javax.inject.Inject
import app.analytics3.CarAnalytics
import app.ui.views.setOnClickAction
import dalrodex.today.AppResourceIds
import dalrodex.today.data.inspection.model.BookingStep

@AndroidEntryPoint
class DefectAddFragment :
    Hilt_DefectAddFragment<FragmentCarDefectAddBinding>() {
    @Inject
    lateinit var presenter: CarAnalytics

    override val bindingInflater: (LayoutInflater) -> FragmentCarDefectAddBinding = FragmentCarDefectAddBinding::inflate
    private val binding get() = getBinding()
    /**
     * Lazy, so the binding is first read when stepView is used rather than when the fragment is
     * constructed.
     */
    override val stepView: Group by lazy { binding.group }
    override val bookingStep: BookingStep = BookingStep.EQUIPMENT
    override val viewModel: BookStepViewModel by viewModels<BookStepViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRootInsets()
        bindActions()
    }

    override fun onStepReady() {
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf("INSPECTION_FRAGMENT_TYPE" to "DEFECT_ADD_UPDATE_TAG")
        )
    }

    private fun bindActions() {
        // Read once here and captured by the click lambdas below, so if it is null at this point
        // no button tap is tracked.
        val carId = navigator?.info?.carId
        // With no arguments bundle, the labels keep their layout values and the screen-appeared
        // event is not sent.
        arguments?.let {
            val hasDefects = it.getBoolean("HAS_DEFECTS")
            // The screen-appeared event fires only on the no-defects path: HAS_DEFECTS=false with
            // a known car id tracks it, while true never does.
            if (!hasDefects && carId != null) {
                presenter.trackCarInspectionScreenAppeared(
                    carId,
                    router?.orderId,
                    router?.orderStep?.toString()
                )
            }
            updateLabels(
                hasDefects,
                if (hasDefects) AppResourceIds.defectsFoundTitle else AppResourceIds.noDefectsTitle,
                if (hasDefects) AppResourceIds.defectsFoundText else AppResourceIds.noDefectsText,
                if (hasDefects) AppResourceIds.defectsFoundButton else AppResourceIds.noDefectsButton
            )
        }

        binding.primaryButton.setOnClickAction {
            if (carId != null) {
                presenter.trackCarIsOkButton(carId, router?.orderId, router?.orderStep?.toString())
            }
            viewModel.onActionButtonClick(bookingStep)
        }
        binding.secondaryButton.setOnClickAction {
            if (carId != null) {
                presenter.trackTakePhotoButton(
                    carId,
                    router?.orderId,
                    router?.orderStep?.toString()
                )
            }
            // Items are deleted before the result is posted, so the parent receives DEFECT_ADD_TAG
            // only after onDeleteItems has run.
            viewModel.onDeleteItems()
            notifyResult()
        }
        binding.iconImage.setOnClickAction {
            parentFragmentManager.popBackStack()
        }
    }

    private fun updateLabels(
        isBackBtnVisible: Boolean,
        @StringRes titleText: Int,
        @StringRes textText: Int,
        @StringRes buttonActionText: Int
    ) {
        binding.apply {
            iconImage.isVisible = isBackBtnVisible
            // The title resource goes into footerText and the text resource into the titleText
            // view, so each parameter here lands in a differently named view.
            footerText.setText(titleText)
            this.titleText.setText(textText)
            primaryButton.setText(buttonActionText)
            secondaryButton.text = getString(AppResourceIds.secondaryActionText)
        }
    }

    private fun notifyResult() {
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf("INSPECTION_FRAGMENT_TYPE" to "DEFECT_ADD_TAG")
        )
    }

    companion object Factory {
        fun newInstance(hasDefects: Boolean): DefectAddFragment {
            // The flag travels in the arguments bundle, which the framework keeps when it
            // re-creates the fragment.
            return DefectAddFragment().apply {
                arguments = bundleOf("HAS_DEFECTS" to hasDefects)
            }
        }
    }
}
