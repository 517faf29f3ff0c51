/*
 * Failure screen after pay binding: its buttons send intentions to the view model, and when
 * uiState becomes DidStarted it navigates to card entry. On setup it shows the subtitle passed in
 * its arguments and plays a failure sound.
 */
package spay.ui

import android.media.MediaPlayer
import androidx.navigation.fragment.findNavController
import app.payment.SdkConfig
import app.payment.FragmentPayBindingErrorBinding
import app.payment.PayBindingErrorViewModel
import spay.sdk.R

internal class PayBindingErrorFragment : BaseFragment<PayBindingErrorViewModel, FragmentPayBindingErrorBinding>() {
    override val viewModelClass: Class<PayBindingErrorViewModel>
        get() = PayBindingErrorViewModel::class.java

    override fun createBinding(): FragmentPayBindingErrorBinding {
        return FragmentPayBindingErrorBinding.inflate(layoutInflater)
    }

    override fun bindListeners() {
        binding.payOtherBtn.setOnClickListener {
            viewModel.processIntention(PayBindingErrorViewModel.Intention.TapPayOtherButton)
        }

        binding.closeBtn.setOnClickListener {
            viewModel.processIntention(PayBindingErrorViewModel.Intention.TapCloseButton)
        }
    }

    override fun loadConfig() {
        SdkConfig.component?.let {
            config = it.getConfig()
        }
    }

    override fun bindState() {
        lifecycleFlow(viewModel.uiState) {
            if (it != ViewState.DidStarted) return@lifecycleFlow
            findNavController().navigateSafe(R.id.spayEnterCardFragment)
        }
    }

    override fun setupListeners() {
        // Missing arguments or a missing "subTitle" entry leave the subtitle empty.
        binding.subTitleTv.text = arguments?.getString("subTitle") ?: ""
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).apply {
            // The player releases itself once the sound finishes, so the fragment keeps no
            // reference to it.
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
