/*
 * Shows the no-internet screen on BaseFragment2 with NoInternetViewModel. Once the view is
 * created, setupListeners wires the try-again and payment-methods buttons to onButtonClick and
 * plays a failure sound. A payment-methods click goes straight to the view model's router as
 * NavigateToPaymentMethods. A try-again click launches runPendingCallback in viewModelScope, so
 * the work is tied to the view model rather than to the fragment's view.
 */
package spay.ui

import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import app.payment.NavigateToPaymentMethods
import app.payment.NoInternetBinding
import app.payment.NoInternetViewModel
import app.payment.PaymentMethodsClick
import app.payment.SdkConfig
import app.payment.TryAgainClick
import app.payment.runPendingCallback
import spay.sdk.R

internal class NoInternetFragment : BaseFragment2<NoInternetViewModel, NoInternetBinding>() {
    override fun getViewModelClass() = NoInternetViewModel::class.java

    /**
     * The subtitle, title and animation are only checked for presence; the binding keeps the root
     * and the two buttons. The first view not found is the one named in the exception, because id
     * holds the last ID tried.
     */
    override fun createBinding(): NoInternetBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_no_internet, null, false)
        var id = R.id.spaySlniActvSubtitle
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
            id = R.id.spaySlniActvTitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                id = R.id.spaySlniLottieFailure
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.spaySlniMbToPaymentMethodsButton
                    val paymentMethodsButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (paymentMethodsButton != null) {
                        id = R.id.spaySlniMbTryAgainButton
                        val tryAgainButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (tryAgainButton != null) {
                            // The inflated root must be a ConstraintLayout, or the cast throws.
                            return NoInternetBinding(view as ConstraintLayout, paymentMethodsButton, tryAgainButton)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadConfig() {
        // When SdkConfig.component is null, config stays unset.
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun setupListeners() {
        (binding ?: throw BindingErrors.notInitialized).tryAgainButton.setOnClickListener {
            onButtonClick(TryAgainClick)
        }
        (binding ?: throw BindingErrors.notInitialized).paymentMethodsButton.setOnClickListener {
            onButtonClick(PaymentMethodsClick)
        }
        // The sound plays each time the view is created, and the player releases itself once
        // playback completes.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    /**
     * Compares the event by equality; any event other than the two clicks does nothing.
     */
    private fun onButtonClick(event: Any) {
        val noInternetViewModel = viewModel
        if (event == PaymentMethodsClick) {
            noInternetViewModel.router.handleEvent(NavigateToPaymentMethods)
            return
        }
        if (event == TryAgainClick) {
            // The coroutine runs in viewModelScope, which is cancelled when the view model is
            // cleared, not when the view is destroyed.
            noInternetViewModel.viewModelScope.launch { noInternetViewModel.runPendingCallback() }
        }
    }
}
