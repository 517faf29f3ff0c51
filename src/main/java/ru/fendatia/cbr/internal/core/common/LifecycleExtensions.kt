/*
 * Extension helpers that start coroutines collecting a flow, either tied to a lifecycle owner's
 * STARTED state or inside a given scope, plus helpers that replace a MutableStateFlow value with a
 * function of its current value. In the lifecycle variants, collection restarts each time the
 * owner reaches STARTED and is cancelled when it drops below.
 */
package ru.fendatia.cbr.internal.core.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Uses collect, so each value's action finishes before the next value is taken; no Job is
 * returned, so only the lifecycle ends it.
 */
internal fun <T> Flow<T>.collectEvents(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(action)
        }
    }
}

/**
 * Uses collectLatest, so a new value cancels an action still running for the previous one; the
 * returned Job lets the caller stop collecting early.
 */
internal fun <T> Flow<T>.collectState(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit): Job {
    return with(lifecycleOwner) {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLatest(action)
            }
        }
    }
}

internal fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit) {
    scope.launch {
        collectLatest(action)
    }
}

internal fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: (suspend (T) -> Unit)? = null) {
    scope.launch {
        if (action == null) {
            // With no action, collection only drives the flow for its upstream side effects.
            collect()
        } else {
            collect(action)
        }
    }
}

internal fun <T> MutableStateFlow<T>.updateState(update: T.() -> T) {
    value = update(value)
}

internal fun <T> MutableStateFlow<T>.updateStateIn(scope: CoroutineScope, action: suspend T.() -> T) {
    scope.launch {
        // The value is read when the launched coroutine runs, and the result is assigned only
        // after action returns, possibly after suspending.
        value = action(value)
    }
}
