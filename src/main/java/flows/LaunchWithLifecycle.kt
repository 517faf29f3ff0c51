package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in the owner's scope only while its lifecycle is at least [state]; collection
 * stops below it and starts again when the state is reached anew.
 */
fun <T> Flow<T>.launchWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    onEach: suspend (T) -> Unit,
): Job = lifecycleOwner.lifecycleScope.launch {
    lifecycleOwner.repeatOnLifecycle(state) {
        collect { onEach(it) }
    }
}
