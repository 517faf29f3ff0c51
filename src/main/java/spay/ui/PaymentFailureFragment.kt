/*
 * Shows a payment failure screen whose title and subtitle come from the fragment arguments. It
 * plays a failure sound on each setupListeners call and turns the button tap into a
 * DefaultPaymentRoute action on ErrorPresenter. The presenter's state flow is collected while
 * STARTED, but nothing on screen reads it.
 */
package spay.ui

import android.media.MediaPlayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.payment.SdkConfig
import app.payment.DefaultPaymentRoute
import app.payment.ErrorPresenter
import payment.FailurePaymentBinding

import spay.sdk.R

internal class PaymentFailureFragment : BaseBindingFragment<ErrorPresenter, FailurePaymentBinding>() {

    override fun getViewModelClass() = ErrorPresenter::class.java

    /**
     * The subtitle uses the first of these that exists: a subTitleMsg string, then the subTitle
     * resource id, then the default. For example, arguments with both subTitleMsg and subTitle
     * show the subTitleMsg text.
     */
    override fun setupListeners() {

        // The default title applies when there is no arguments bundle or no title key in it.
        (binding ?: throw BindingErrors.notInitialized).spaySlfpActvTitle.text = resources.getString(
            arguments?.getInt("title", R.string.spay_default_client_exception_message_error_title_text)
                ?: R.string.spay_default_client_exception_message_error_title_text
        )
        (binding ?: throw BindingErrors.notInitialized).spaySlfpActvSubtitle.text =
            arguments?.getString("subTitleMsg") ?: resources.getString(
                arguments?.getInt("subTitle", R.string.spay_default_client_exception_message_error_subtitle_text)
                    ?: R.string.spay_default_client_exception_message_error_subtitle_text
            )
        // The player frees itself in its completion listener, so no other code holds or releases
        // it.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).apply {
            setOnCompletionListener { it.release() }
        }.start()
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).spaySlfpMbToPaymentMethods.setOnClickListener {
            viewModel.handleAction(DefaultPaymentRoute)
        }
    }

    /**
     * Without a component, config keeps its earlier value.
     */
    override fun loadConfig() {
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun bindState() {
        lifecycleScope.launch {
            // The status is collected only while STARTED, and each value is discarded.
            viewModel.stateFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { }
        }
    }

    override fun createBinding(): FailurePaymentBinding {
        return FailurePaymentBinding.inflate(layoutInflater)
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
