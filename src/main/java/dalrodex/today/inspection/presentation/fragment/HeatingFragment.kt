/*
 * Runs the heating (warm-up) step of a car inspection. On view creation it logs that the screen
 * appeared, shows highlighted instructions and subscribes to the inspection view model's state.
 * Each state update may start a countdown on the subtitle and sets whether the finish button is
 * shown. The positive button and the end of the countdown both call finishInspection, which logs
 * the event, starts the order and posts a fragment result to the parent.
 */
package dalrodex.today.inspection.presentation.fragment

import app.analytics3.CarAnalytics
import app.analytics3.CarDoorsOpenScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import java.util.Date
import javax.inject.Inject
import app.presentation.InspectionViewModel
import app.timer.CountdownTimerObserver
import androidx.core.os.bundleOf
import app.ui.views.highlightSubstring
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import dalrodex.today.AppResourceIds
import dalrodex.today.databinding.FragmentCarHeatingBinding
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet

@AndroidEntryPoint
class HeatingFragment : Hilt_HeatingFragment<FragmentCarHeatingBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentCarHeatingBinding =
        FragmentCarHeatingBinding::inflate
    private val binding get() = getBinding()

    @Inject
    lateinit var tracker: CarAnalytics

    @Inject
    lateinit var analytics: CarDoorsOpenScreenTracker

    private val viewModel by viewModels<InspectionViewModel>()

    /**
     * Compared by identity with the current view lifecycle owner, so a recreated view gets its own
     * countdown while repeated emissions for the same view are skipped.
     */
    private var countdownOwner: LifecycleOwner? = null

    /**
     * When waitingStart is null, the countdown is measured from the current time; a null
     * waitingTimeLeft starts no countdown at all.
     */
    private fun observeWaitingTime(waitingStart: Long?, waitingTimeLeft: Int?) {
        if (waitingTimeLeft != null && countdownOwner !== viewLifecycleOwner) {
            countdownOwner = viewLifecycleOwner
            // The countdown observer is added once per view, so later emissions with a non-null
            // time left do not stack further countdowns on the same subtitle.
            viewLifecycleOwner.lifecycle.addObserver(
                CountdownTimerObserver(
                    binding.subtitleText,
                    waitingStart ?: Date().time,
                    waitingTimeLeft,
                ) { finishInspection() },
            )
        }
    }

    /**
     * A null isInZone leaves the button as it was and returns null; true shows it and false hides
     * it.
     */
    private fun updateFinishButton(isInZone: Boolean?): MaterialButton? =
        isInZone?.let {
            binding.negativeButton.apply {
                setVisibleIf(it)
                setOnClickAction {
                    // The handler keeps the isInZone value from the emission that set it; each
                    // later non-null emission replaces the handler.
                    if (it.not()) {
                        return@setOnClickAction
                    }

                    FinishOrderBottomSheet
                        .newInstance(router, navigator, false)
                        .show(parentFragmentManager, "FinishOrderBottomSheet")
                }
            }
        }

    private fun showInstructions() {
        binding.titleText.highlightSubstring(
            getString(AppResourceIds.heatingInstructions),
            getString(AppResourceIds.heatingInstructionsHighlight),
            ColorRes.highlight,
        )
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            observeWaitingTime(state.waitingStart, state.waitingTimeLeft)
            updateFinishButton(state.isInZone)
        }
        // Called after the observer is registered, so the state this request produces reaches the
        // handler above.
        viewModel.requestWaitingState()
    }

    /**
     * The analytics call is skipped when navigator is null. Starting the order and posting the
     * result still run, possibly with null ids. The result key and type let the parent tell that
     * the heating step finished.
     */
    private fun finishInspection() {
        navigator?.let {
            tracker.trackStartRentButton(it, router?.orderId, router?.orderStep?.toString())
        }
        viewModel.trackAndStartOrder(navigator?.info?.carId, router?.orderId)
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf("INSPECTION_FRAGMENT_TYPE" to "HEATING_TAG"),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null navigator, no screen-appeared event is logged.
        navigator?.apply {
            tracker.trackWarmUpTimeInfoScreenAppeared(
                car = this,
                orderId = router?.orderId,
                orderState = router?.orderStep?.toString(),
            )
        }
        observeViewModel()
        binding.positiveButton.setOnClickListener { finishInspection() }
        showInstructions()
    }

    companion object
}
