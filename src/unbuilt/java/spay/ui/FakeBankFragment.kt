package spay.ui

import ho.B
import app.payment.AppStateHolder
import payment.FakeBankViewModel
import app.payment.FragmentFakeBankBinding

internal class FakeBankFragment : BaseFragment<FakeBankViewModel, FragmentFakeBankBinding>() {
    override val viewModelClass: Class<FakeBankViewModel>
        get() = FakeBankViewModel::class.java

    override fun createBinding(): FragmentFakeBankBinding {
        return FragmentFakeBankBinding.inflate(layoutInflater)
    }

    override fun loadConfig() {
        AppStateHolder.instance?.let {
            config = it.component.appStateConfigProvider()
        }
    }

    override fun bindState() {
        // Success closes the whole task stack, so the host app goes away with this flow.
        lifecycleFlow(viewModel.uiState.B()) {
            if (it == ViewState.Success) {
                requireActivity().finishAffinity()
            }
        }
    }
}
