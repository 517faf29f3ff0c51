package spay.ui

import android.os.Bundle
import android.view.View
import app.payment.FraudCheckViewModel
import app.payment.FraudDenyBlockBinding
import app.payment.ReturnToShopEvent
import app.payment.ScreenAppearedEvent
import app.payment.ScreenDisappearedEvent
import app.payment.SdkConfig
import kotlinx.coroutines.flow.asSharedFlow

internal class FraudDenyBlockFragment : BaseFragment<FraudCheckViewModel, FraudDenyBlockBinding>() {

    override fun createBinding(): FraudDenyBlockBinding = FraudDenyBlockBinding.inflate(layoutInflater)

    override fun viewModelClass(): Class<FraudCheckViewModel> = FraudCheckViewModel::class.java

    override fun loadConfig() {
        SdkConfig.component?.let { config = it.configuration.getSdkConfig() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound in onViewCreated after super, so binding is ready when they are set.
        bindListeners()
    }

    override fun bindListeners() {
        binding.returnToShopButton.setOnClickListener { onReturnToShopClick() }
    }

    override fun bindState() {
        binding.run {
            // Each formState emission is passed to updateState while the fragment is started.
            viewModel.formState.asSharedFlow()
                .collectWhenStarted(this@FraudDenyBlockFragment) {
                    updateState(it)
                }
        }
    }

    private fun onReturnToShopClick() {
        viewModel.handleEvent(ReturnToShopEvent)
    }

    override fun onStart() {
        super.onStart()
        // ScreenAppearedEvent and ScreenDisappearedEvent pair with onStart and onStop, firing
        // again each time the screen returns to view.
        viewModel.handleEvent(ScreenAppearedEvent)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(ScreenDisappearedEvent)
    }
}
