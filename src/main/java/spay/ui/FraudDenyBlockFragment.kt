/*
 * Shows a fraud-check block screen with a single decline button. It renders the view model's
 * formState into the view through CardTextCollector and reports to the view model when the screen
 * appears and disappears. The decline button sends CloseClick, and the screen handles no other
 * input.
 */
package spay.ui

import android.os.Bundle
import android.view.View
import app.payment.CardTextCollector
import app.payment.FraudCheckViewModel
import app.payment.FraudDenyBlockBinding
import app.payment.CloseClick
import app.payment.BlockViewAppeared
import app.payment.BlockViewDisappeared
import app.payment.SdkConfig
import kotlinx.coroutines.flow.asSharedFlow

internal class FraudDenyBlockFragment : BaseFragment<FraudCheckViewModel, FraudDenyBlockBinding>() {

    override fun createBinding(): FraudDenyBlockBinding = FraudDenyBlockBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<FraudCheckViewModel> = FraudCheckViewModel::class.java

    override fun loadConfig() {
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the decline button once the view exists, after the base setup in
        // super.onViewCreated has run.
        bindListeners()
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).declineButtonView.setOnClickListener { onReturnToShopClick() }
    }

    override fun bindState() {
        (binding ?: throw BindingErrors.notInitialized).run {
            // asSharedFlow exposes formState read-only. Null values are skipped, and each non-null
            // value is emitted through a new CardTextCollector that wraps this binding.
            viewModel.formState.asSharedFlow()
                .collectWhenStarted(this@FraudDenyBlockFragment) {
                    if (it != null) CardTextCollector(this).emit(it)
                }
        }
    }

    private fun onReturnToShopClick() {
        viewModel.handleEvent(CloseClick)
    }

    override fun onStart() {
        super.onStart()
        // BlockViewAppeared and BlockViewDisappeared pair with onStart and onStop, firing
        // again each time the screen returns to view.
        viewModel.handleEvent(BlockViewAppeared)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(BlockViewDisappeared)
    }
}
