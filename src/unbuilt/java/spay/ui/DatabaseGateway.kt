package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.flow.asSharedFlow

import kotlinx.coroutines.launch

import app.payment.AppStateHolder
import payment.BackNavigation
import app.payment.LoadingViewModel
import payment.LoggerBinding
import app.payment.OrderScreenStateHolder
import payment.ScreenContent
import payment.ScreenState

class DatabaseGateway :
    BaseFragment<LoadingViewModel, LoggerBinding>() {

    override fun getViewModelClass(): Class<LoadingViewModel> {
        return LoadingViewModel::class.java
    }

    override fun inflateBinding(): ViewBinding =
        LoggerBinding.inflate(layoutInflater)

    /**
     * config is assigned only when AppStateHolder.component exists. Otherwise it keeps whatever
     * value it had before.
     */
    override fun loadConfig() {
        val component = AppStateHolder.component
        if (component != null) {
            config = component.module.provideConfig()
        }
    }

    override fun bindState() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
            // starts again, so the text view is not touched while stopped.
            viewModel.textState.asSharedFlow().flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                binding.loggerTextView.setText(it)
            }
        }
    }

    override fun bindListeners() {
        binding.loggerBackBtn.setOnClickListener {
            // Sets a temporary screen state, then restores the previous one
            val holder = viewModel.screenState as OrderScreenStateHolder
            val current = holder.getState()
            holder.setState(ScreenState(ScreenContent(BackNavigation())))
            holder.setState(current)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
