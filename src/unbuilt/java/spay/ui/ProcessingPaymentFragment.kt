package spay.ui

import android.media.MediaPlayer
import androidx.core.view.isVisible
import app.payment.ConfirmEvent
import app.payment.ProcessingPaymentBinding
import app.payment.ProcessingState
import app.payment.SdkConfig
import app.payment.ViewAppearedViewModel
import kotlinx.coroutines.flow.asSharedFlow
import spay.sdk.R

internal class ProcessingPaymentFragment : BaseBindingFragment<ViewAppearedViewModel, ProcessingPaymentBinding>() {

    override fun createBinding(): ProcessingPaymentBinding {
        return ProcessingPaymentBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<ViewAppearedViewModel> = ViewAppearedViewModel::class.java

    override fun loadConfig() {
        SdkConfig.component?.let { config = it.configuration.getSdkConfig() }
    }

    override fun onViewReady() {
        bindListeners()
        // The processing sound starts every time the view becomes ready, including after view
        // recreation.
        MediaPlayer.create(requireContext(), R.raw.spay_processing_payment_sound).start()
    }

    override fun bindState() {
        viewModel.state.asSharedFlow().collectWhenStarted(this) { state ->
            when (state) {
                // Processing needs no change because the layout already shows the processing
                // message and hides nothing else.
                ProcessingState.Processing -> Unit
                // Success swaps the message for the close button; there is no path back, so a
                // later Processing emission leaves the success view.
                ProcessingState.Success -> showSuccessState()
            }
        }
    }

    override fun bindListeners() {
        binding.closeButton.setOnClickListener { onCloseClick() }
    }

    private fun showSuccessState() {
        with(binding) {
            processingMessageTextView.isVisible = false
            closeButton.isVisible = true
        }
    }

    private fun onCloseClick() {
        // Close sends ConfirmEvent through flowEventHandler rather than the view model itself.
        viewModel.flowEventHandler.handleEvent(ConfirmEvent)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
