package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// The other names under which the payment SDK's screens extend their one base, BaseFragment2, and the
// collect helper they call; no file holds them.

internal typealias BaseFragment<VM, B> = BaseFragment2<VM, B>

internal typealias BaseBindingFragment<VM, B> = BaseFragment2<VM, B>

/**
 * Collects this flow into [action] while [owner] is at least started: collection is cancelled below
 * that state and starts again when the owner is started again.
 */
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } }
    }
}
