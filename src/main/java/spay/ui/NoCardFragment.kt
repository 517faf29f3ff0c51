/*
 * Shows a no-card error screen whose title follows the view model's errorText. The view model's
 * own errorEvent emissions and the cancel button's NoCardAction both go to handleErrorStateAction,
 * so error actions return to the view model that emitted them.
 */
package spay.ui

import app.payment.ErrorStateViewModel
import app.payment.NoCardAction
import app.payment.NoCardBinding
import app.payment.SdkConfig

internal class NoCardFragment : BaseFragment<ErrorStateViewModel, NoCardBinding>() {

    override fun createBinding(): NoCardBinding = NoCardBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<ErrorStateViewModel> = ErrorStateViewModel::class.java

    override fun loadConfig() {
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).cancelButton.setOnClickListener { onActionClick() }
    }

    override fun bindState() {
        (binding ?: throw BindingErrors.notInitialized).run {

            viewModel.errorEvent.collectWhenStarted(this@NoCardFragment) {
                // Each error event loops back into the view model, so events and clicks are
                // handled through one method.
                viewModel.handleErrorStateAction(it)
            }

            viewModel.errorText
                .collectWhenStarted(this@NoCardFragment) {
                    titleTextView.setText(it)
                }
        }
    }

    private fun onActionClick() {
        viewModel.handleErrorStateAction(NoCardAction)
    }

}
