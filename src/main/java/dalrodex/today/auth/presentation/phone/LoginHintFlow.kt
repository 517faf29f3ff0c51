/*
 * Collecting this flow collects the upstream text flow and emits the view model's formatPhone
 * result for each value, in order, one output per input.
 */
package dalrodex.today.auth.presentation.phone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every entered phone text to its formatted form.
internal class LoginHintFlow(
    private val upstream: Flow<CharSequence>,
    private val viewModel: AuthorizationPhoneViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            val formatted = viewModel.formatPhone(value)
            collector.emit(formatted)
        }
    }
}
