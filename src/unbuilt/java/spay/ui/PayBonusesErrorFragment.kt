/*
 * Shows a bonus-payment error screen that plays a failure sound once its view is ready. Each of
 * its two buttons sends a view model request: the primary button sends EmptyStateB and the
 * secondary button sends RetryAction.
 */
package spay.ui

import android.media.MediaPlayer
import app.payment.EmptyStateB
import app.payment.PayBonusesErrorBinding
import app.payment.PayBonusesErrorViewModel
import app.payment.RetryAction
import app.payment.SdkConfig
import spay.sdk.R

internal class PayBonusesErrorFragment : BaseFragment<PayBonusesErrorViewModel, PayBonusesErrorBinding>() {

    override fun createBinding(): PayBonusesErrorBinding {
        return PayBonusesErrorBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<PayBonusesErrorViewModel> = PayBonusesErrorViewModel::class.java

    override fun loadConfig() {
        // Config is read from the component's configuration and is left unchanged when the
        // component is null.
        SdkConfig.component?.let { config = it.configuration.getSdkConfig() }
    }

    override fun onViewReady() {
        binding.primaryButton.setOnClickListener { onPrimaryClick() }
        binding.secondaryButton.setOnClickListener { onSecondaryClick() }
        // The player releases itself on completion, and a new one is created each time onViewReady
        // runs.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).apply { setOnCompletionListener { it.release() } }.start()
    }

    private fun onPrimaryClick() = viewModel.handleRequest(EmptyStateB)

    private fun onSecondaryClick() = viewModel.handleRequest(RetryAction)
}
