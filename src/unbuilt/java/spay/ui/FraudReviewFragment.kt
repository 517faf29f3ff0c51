/*
 * Fraud-review screen whose pay and close buttons send intentions to the view model, which answers
 * with a NavigateToOtp effect that moves to the OTP screen. Long tasks are requested in onStart
 * and reported destroyed in onStop, so they are tied to the started state.
 */
package spay.ui

import androidx.navigation.fragment.findNavController
import ho.B
import app.payment.SdkConfig
import app.payment.FragmentFraudReviewBinding
import app.payment.FraudReviewViewModel
import payment.LongTasksWasDestroyed
import payment.StartLongTasksIfNeeded
import spay.sdk.R

internal class FraudReviewFragment : BaseFragment<FraudReviewViewModel, FragmentFraudReviewBinding>() {
    override val viewModelClass: Class<FraudReviewViewModel>
        get() = FraudReviewViewModel::class.java

    override fun createBinding(): FragmentFraudReviewBinding {
        return FragmentFraudReviewBinding.inflate(layoutInflater)
    }

    override fun loadConfig() {
        SdkConfig.component?.let {
            config = it.getConfig()
        }
    }

    override fun bindListeners() {
        with(binding) {
            payBtn.setOnClickListener {
                viewModel.onIntention(FraudReviewViewModel.Intention.TapPayButton)
            }

            closeBtn.setOnClickListener {
                viewModel.onIntention(FraudReviewViewModel.Intention.TapCloseButton)
            }
        }
    }

    override fun bindState() {
        lifecycleFlow(viewModel.viewEffects.B()) {
            when (it) {
                FraudReviewViewModel.ViewEffect.NavigateToOtp -> {
                    findNavController().navigateSafe(R.id.spayOtpFragment)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so each return to the started state asks again for the long tasks,
        // which the view model starts only if needed.
        viewModel.onIntention(StartLongTasksIfNeeded)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onIntention(LongTasksWasDestroyed)
    }
}
