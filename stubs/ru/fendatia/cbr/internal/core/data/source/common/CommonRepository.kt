// Stand-in for the document-check SDK's shared state repository (not in the tree, served by no
// registry): holds the SDK state that error handling sets.
package ru.fendatia.cbr.internal.core.data.source.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.fendatia.cbr.core.data.model.CBRSDKState

open class CommonRepository {
    private val sdkState = MutableStateFlow<CBRSDKState>(CBRSDKState.Initial)
    val state: StateFlow<CBRSDKState> = sdkState
    val sdkStateFlow: StateFlow<CBRSDKState?> get() = state

    fun setState(state: CBRSDKState) {
        sdkState.value = state
    }
}
