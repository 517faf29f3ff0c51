/*
 * Renders each stateFlow value on collectTarget, but only while the fragment's lifecycle is at
 * least lifecycleState.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import spay.ui.PhoneAuthWebViewFragment

internal suspend fun PhoneAuthWebViewFragment.collectWhileStarted(
    lifecycleState: Lifecycle.State,
    stateFlow: MutableStateFlow<*>,
    collectTarget: PhoneAuthWebViewFragment
) {
    // Collection is cancelled when the lifecycle falls below lifecycleState and restarted from the
    // current value when it returns.
    repeatOnLifecycle(lifecycleState) {
        stateFlow.collect {
            collectTarget.render(it)
        }
    }
}
