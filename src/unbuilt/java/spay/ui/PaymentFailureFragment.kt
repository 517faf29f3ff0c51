package spay.ui

import android.media.MediaPlayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.launch

import app.payment.AppStateHolder
import app.payment.DefaultPaymentRoute
import app.payment.ErrorPresenter
import payment.FailurePaymentBinding

import spay.sdk.R

class PaymentFailureFragment : BaseBindingFragment<ErrorPresenter, FailurePaymentBinding>() {

    override fun getViewModelClass() = ErrorPresenter::class.java

    override fun setupListeners() {

        // Bundle.getInt yields 0 for a missing key, so the default title applies only when there
        // is no arguments bundle at all.
        binding.spaySlfpActvTitle.text = resources.getString(
            arguments?.getInt("title") ?: R.string.spay_default_client_exception_message_error_title_text
        )
        // An explicit "subTitleMsg" string wins over the "subTitle" resource id, which in turn
        // wins over the default subtitle.
        binding.spaySlfpActvSubtitle.text =
            arguments?.getString("subTitleMsg") ?: resources.getString(
                arguments?.getInt("subTitle")
                    ?: R.string.spay_default_client_exception_message_error_subtitle_text
            )
        // The failure sound starts every time setupListeners runs.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).start()
    }

    override fun bindListeners() {
        binding.spaySlfpMbToPaymentMethods.setOnClickListener {
            viewModel.onUiEvent(DefaultPaymentRoute)
        }
    }

    override fun loadConfig() {
        val component = AppStateHolder.component
        if (component != null) {
            config = component.module.provideConfig()
        }
    }

    override fun bindState() {
        lifecycleScope.launch {
            // Errors are collected only while STARTED, and each value is discarded.
            viewModel.errors.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { }
        }
    }

    override fun inflateBinding(): ViewBinding {
        return FailurePaymentBinding.inflate(layoutInflater)
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
