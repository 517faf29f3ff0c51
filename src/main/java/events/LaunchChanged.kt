package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Hands each new value of the flow to [doOnChange] for as long as the owner lives; a value equal to
 * the one before is not handed again, also when the owner comes back from the background.
 */
fun <T> Flow<T>.launchChanged(owner: LifecycleOwner, doOnChange: (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        distinctUntilChanged().collect { doOnChange(it) }
    }
