/*
 * Screen that takes its config from the SDK component when one exists and watches uiState while
 * started, closing the flow once the view model reports success.
 */
package spay.ui

import kotlinx.coroutines.flow.asSharedFlow
import app.payment.SdkConfig
import payment.FakeBankViewModel
import app.payment.FragmentFakeBankBinding

internal class FakeBankFragment : BaseFragment<FakeBankViewModel, FragmentFakeBankBinding>() {
    override fun getViewModelClass(): Class<FakeBankViewModel> =
        FakeBankViewModel::class.java

    override fun createBinding(): FragmentFakeBankBinding {
        return FragmentFakeBankBinding.inflate(layoutInflater)
    }

    override fun loadConfig() {
        SdkConfig.component?.let {
            config = it.getConfig()
        }
    }

    override fun bindState() {
        viewModel.uiState.asSharedFlow().collectWhenStarted(this) {
            if (it == ViewState.Success) {
                // Finishes this activity and those below it in the task that share its affinity.
                requireActivity().finishAffinity()
            }
        }
    }
}
