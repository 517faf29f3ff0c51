/*
 * Exposes the latest event of a Lifecycle as Compose State. An observer is registered when the
 * effect starts and removed when the effect is disposed.
 */
package app.ui.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun Lifecycle.collectLifecycleEventAsState(): State<Lifecycle.Event> {
    // ON_ANY serves as the value until the first real event arrives, and remember keeps the same
    // state across recompositions.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // The effect is keyed on the Lifecycle, so switching to a different Lifecycle disposes the old
    // observer before a new one is added.
    DisposableEffect(this) {
        observeLifecycle(this@collectLifecycleEventAsState, state)
    }
    return state
}

// Mirrors every lifecycle event into the state until the effect is disposed
private fun DisposableEffectScope.observeLifecycle(
    lifecycleOwner: Lifecycle,
    state: MutableState<Lifecycle.Event>,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        state.value = event
    }

    lifecycleOwner.addObserver(observer)

    return LifecycleObserverDisposable(
        lifecycleOwner = lifecycleOwner,
        observer = observer,
    )
}
