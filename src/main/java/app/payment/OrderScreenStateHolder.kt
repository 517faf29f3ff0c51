package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The order screen's state, which the SDK's graph hands the screens' view models as their [Params]:
 * the screens read it ([currentState], or collect [stateFlow]) and the flow handler replaces it
 * ([update]). The SDK's graph is never built (the SPaySdkApp stand-in is never ready), so it gets its
 * first state from whoever makes it.
 */
class OrderScreenStateHolder(initialState: ErrorStore) : Params {
    private val state = MutableStateFlow(initialState)

    val stateFlow: StateFlow<ErrorStore> = state.asStateFlow()

    fun currentState(): ErrorStore = state.value

    fun update(newState: ErrorStore) {
        state.value = newState
    }
}
