/*
 * Shows a screen where the user writes feedback for one penalty and sends it through
 * PenaltyFeedbackViewModel. The penalty id goes into the fragment arguments in newInstance and is
 * read back when submit is clicked. The view model gets the input field's text changes to drive
 * the send button's enabled state, and its loading, success and error streams toggle the progress
 * bar, show a confirmation dialog or report errors. Confirming that dialog leaves the screen.
 */
package dalrodex.today.penalty.presentation.feedback

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.designsystem.ColorRes
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import app.ui.views.withArguments
import dialogs.showAlertDialog
import textinput.textChanges
import dalrodex.today.R
import dalrodex.today.databinding.FragmentPenaltyFeedbackBinding

class PenaltyFeedbackFragment : Hilt_PenaltyFeedbackFragment<FragmentPenaltyFeedbackBinding>() {

    companion object {
        private const val PENALTY_KEY = "PENALTY_KEY"

        /**
         * Stores the id under PENALTY_KEY, where the submit click reads it back.
         */
        fun newInstance(penaltyId: String): PenaltyFeedbackFragment = PenaltyFeedbackFragment()
            .withArguments(PenaltyFeedbackFragment.PENALTY_KEY to penaltyId)
    }

    override val bindingInflater: (LayoutInflater) -> FragmentPenaltyFeedbackBinding = FragmentPenaltyFeedbackBinding::inflate
    override val viewModel by viewModels<PenaltyFeedbackViewModel>()

    override fun initViews() {
        binding.headerPanel.apply {
            label.text = getString(R.string.penalty_feedback_title)
            iconStart.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        }
    }

    override fun setupObservers() {
        with(binding) {
            viewModel.observeSendButton(inputField.textChanges(), viewLifecycleOwner.lifecycleScope)
            submitButton.setOnClickAction {
                // Without the id argument the click does nothing and no feedback is sent.
                val id = arguments?.getString(PENALTY_KEY) ?: return@setOnClickAction
                viewModel.onReady(id, inputField.text.toString())
            }
        }
    }

    override fun onViewModelReady() {
        with(viewModel) {
            isLoading.observe(viewLifecycleOwner) { showLoading(it) }
            // The dialog only appears on a true value, so a false success leaves the screen as it
            // is.
            isSuccess.observe(viewLifecycleOwner) { if (it) showDialog() }
            observeErrors(responseState)
            isSendButtonEnabled.observe(viewLifecycleOwner) { enableButton(it) }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.setVisibleIf(isLoading)
    }

    /**
     * Along with isEnabled, the text colour changes so a disabled button also looks disabled, and
     * the button itself is returned.
     */
    private fun enableButton(isEnable: Boolean) = with(binding.submitButton) {
        isEnabled = isEnable
        val color = if (isEnable) ColorRes.enabledText else ColorRes.disabledText
        setTextColor(ContextCompat.getColor(requireContext(), color))
        this
    }

    private fun showDialog() {
        requireContext().showAlertDialog(
            title = getString(R.string.penalty_feedback_sent_title),
            message = getString(R.string.penalty_feedback_sent_message),
            positiveButtonText = getString(R.string.errorDialogButton),
            buttonColor = ColorRes.dialogButton
        ) {
            // Confirming the dialog leaves the screen through the activity's back handling.
            requireActivity().onBackPressed()
        }
    }
}
