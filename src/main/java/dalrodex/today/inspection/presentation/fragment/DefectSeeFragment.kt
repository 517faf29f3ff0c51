/*
 * Shows the waiting state of the defect inspection and hands off to the next inspection screen. On
 * view creation the ViewModel is notified. Each emitted ViewState then starts a countdown on the
 * subtitle, shows the total waiting time in the title and rebinds the action button. Pressing the
 * button tells the ViewModel the screen is closing, then posts an "INSPECTION_TAG" result whose
 * type depends on whether any defect paths were emitted.
 */
package dalrodex.today.inspection.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.presentation.DefectsViewModel
import app.timer.CountdownTimerObserver
import app.ui.views.highlightSubstring
import app.ui.views.setOnClickAction
import dalrodex.today.AppResourceIds
import dalrodex.today.databinding.FragmentCarDefectSeeBinding

@AndroidEntryPoint
class DefectSeeFragment : Hilt_DefectSeeFragment<FragmentCarDefectSeeBinding>() {
    override val bindingInflater: (LayoutInflater) -> FragmentCarDefectSeeBinding =
        FragmentCarDefectSeeBinding::inflate
    private val binding get() = getBinding()

    private val viewModel by viewModels<DefectsViewModel>()

    /**
     * Remembers which view lifecycle already has a timer, so repeated states add no second
     * observer while a recreated view gets a fresh one.
     */
    private var countdownOwner: LifecycleOwner? = null

    private fun showWaitingTimer(
        waitingStart: Long?,
        waitingTimeLeft: Int?,
    ) {
        // The timer is only started when both the start and the time left are known, once per view;
        // it is tied to the view lifecycle so it stops with the view.
        if (waitingStart != null && waitingTimeLeft != null && countdownOwner !== viewLifecycleOwner) {
            countdownOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(
                CountdownTimerObserver(binding.subtitleText, waitingStart, waitingTimeLeft),
            )
        }
    }

    private fun showTotalWaitingTime(waitingTotalTime: Int?) {
        waitingTotalTime?.let {
            // Integer division drops the remainder, so 150 becomes "2". A null total leaves the
            // title unchanged.
            val minutes = (it / 60).toString()
            with(binding) {
                titleText.highlightSubstring(
                    getString(AppResourceIds.waitingTotalTime, minutes),
                    getString(AppResourceIds.waitingTotalTimeHighlight, minutes),
                    ColorRes.accent,
                )
            }
        }
    }

    private fun observeViewModel() {
        // This is called on every view creation, including after the view is recreated, before the
        // state is observed.
        viewModel.onViewCreated()
        // Observing with the view lifecycle removes the observer when the view is destroyed, so
        // states arrive only while the view exists.
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
    }

    private fun onStateChanged(state: DefectsViewModel.ViewState) {
        showWaitingTimer(state.waitingStart, state.waitingTimeLeft)
        bindDefects(state.defects)
        showTotalWaitingTime(state.waitingTotalTime)
    }

    // Opens the defect list when there are defects, otherwise the screen for adding them
    private fun navigateToResult(list: List<String>) {
        viewModel.onScreenClosed()
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            if (list.isNotEmpty()) {
                bundleOf(
                    "INSPECTION_FRAGMENT_TYPE" to "DEFECT_SEE_LIST_TAG",
                    "PATHS" to ArrayList(list),
                )
            } else {
                bundleOf(
                    "INSPECTION_FRAGMENT_TYPE" to "DEFECT_SEE_ADD_TAG",
                    "HAS_DEFECTS" to false,
                )
            },
        )
    }

    /**
     * Each non-null list replaces the click action with one bound to that list. A null list keeps
     * any earlier action and returns null instead of Unit.
     */
    fun bindDefects(defects: List<String>?): Unit? {
        if (defects != null) {
            binding.actionButton.setOnClickAction { navigateToResult(defects) }
            return Unit
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    companion object
}
