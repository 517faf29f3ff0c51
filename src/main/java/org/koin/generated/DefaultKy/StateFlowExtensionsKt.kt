@file:JvmName("StateFlowExtensionsKt")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow's values as a state: rebuilt from the flow's current value when [key] changes (an
 * omitted key is empty), then kept up to date by collecting the flow while [key] stays.
 */
@Composable
fun <T> collectAsState(flow: StateFlow<T>, key: String = ""): MutableState<T> {
    val state = remember(key) { mutableStateOf(flow.value) }
    LaunchedEffect(key) {
        flow.collect { state.value = it }
    }
    return state
}
