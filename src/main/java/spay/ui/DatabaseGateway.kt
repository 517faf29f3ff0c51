package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File

import app.payment.ErrorStore
import payment.BackNavigation
import app.payment.LoadingViewModel
import payment.LoggerBinding
import app.payment.OrderScreenStateHolder
import app.payment.SdkConfig

internal class DatabaseGateway :
    BaseFragment<LoadingViewModel, LoggerBinding>() {

    override fun getViewModelClass(): Class<LoadingViewModel> {
        return LoadingViewModel::class.java
    }

    override fun createBinding(): LoggerBinding =
        LoggerBinding.inflate(layoutInflater)

    /**
     * config is assigned only when SdkConfig.component exists. Otherwise it keeps whatever
     * value it had before.
     */
    override fun loadConfig() {
        SdkConfig.component?.let { config = it.getConfig() }
    }

    override fun bindState() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
            // starts again, so the text view is not touched while stopped.
            viewModel.uiState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                (binding ?: throw BindingErrors.notInitialized).loggerTextView.text = it as CharSequence?
            }
        }
    }

    override fun bindListeners() {
        (binding ?: throw BindingErrors.notInitialized).loggerBackBtn.setOnClickListener {
            // Sets a temporary screen state, then restores the previous one
            val holder = viewModel.params as OrderScreenStateHolder
            val current = holder.currentState()
            holder.update(ErrorStore(BackNavigation()))
            holder.update(current)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The text of a log file of the SDK (ExportLogsToClipboardAction copies it). */
        fun readLogs(file: File): String = file.readText()
    }
}
