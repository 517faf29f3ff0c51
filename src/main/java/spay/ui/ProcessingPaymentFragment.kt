/*
 * Shows a payment-processing screen that plays a sound on setup and switches to a success view
 * when the view model's state becomes Success. While the state is Processing nothing changes. On
 * Success the processing message hides and the close button appears, and a tap on close sends
 * ConfirmEvent through the router.
 */
package spay.ui

import android.media.MediaPlayer
import androidx.core.view.isVisible
import app.payment.ConfirmEvent
import app.payment.ProcessingPaymentBinding
import app.payment.ProcessingScreenState
import app.payment.SdkConfig
import app.payment.ViewAppearedViewModel
import spay.sdk.R

internal class ProcessingPaymentFragment : BaseBindingFragment<ViewAppearedViewModel, ProcessingPaymentBinding>() {

    override fun createBinding(): ProcessingPaymentBinding {
        return ProcessingPaymentBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ViewAppearedViewModel> = ViewAppearedViewModel::class.java

    override fun loadConfig() {
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun setupListeners() {
        bindListeners()
        // The player releases itself when playback completes, and a new one is created and started
        // on each setupListeners call.
        MediaPlayer.create(requireContext(), R.raw.spay_processing_payment_sound)
            .apply { setOnCompletionListener { it.release() } }
            .start()
    }

    override fun bindState() {
        viewModel.state.collectWhenStarted(this) { state ->
            when (state) {
                // Processing leaves the view as inflated, so the close button's visibility before
                // Success comes from the layout.
                ProcessingScreenState.Processing -> Unit
                ProcessingScreenState.Success -> showSuccessState()
            }
        }
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).closeButton.setOnClickListener { onCloseClick() }
    }

    private fun showSuccessState() {
        // Success is one-way here: nothing hides the close button again or brings the message
        // back.
        with(binding ?: throw BindingErrors.notInitialized) {
            processingMessageTextView.isVisible = false
            closeButton.isVisible = true
        }
    }

    private fun onCloseClick() {
        // Close sends ConfirmEvent through the view model's router (the SDK's flow handler) rather than the
        // view model itself.
        viewModel.router.handleEvent(ConfirmEvent)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
