/*
 * Holds the observable state shared between a web view pane and its container: two counters that
 * signal refresh and reload when incremented, a load state, and a flow that carries reload
 * results. Composables read the counters and load state, so each change recomposes them. reload
 * suspends until a value arrives on refreshEvents, while refresh just bumps its counter.
 */
package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class WebViewState {
    private val refreshCounter = mutableIntStateOf(0)
    val refreshTrigger: IntState = refreshCounter.asIntState()

    private val _reloadTrigger = mutableIntStateOf(0)
    val reloadTrigger: IntState = _reloadTrigger.asIntState()

    val mutableLoadState: MutableState<LoadState> = mutableStateOf(LoadState.LOADING)

    /**
     * Read-only view of the same state object, so writes through mutableLoadState show up here.
     */
    val loadState: State<LoadState> = mutableLoadState

    enum class LoadState {
        LOADING, SUCCESS, ERROR
    }

    /**
     * There is no replay, so first() in reload only sees values emitted after it starts
     * collecting.
     */
    val refreshEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    // Bumps the reload counter and waits for the next result on refreshEvents.
    suspend fun reload(): Boolean {
        _reloadTrigger.intValue += 1
        return refreshEvents.first()
    }

    fun refresh() {
        refreshCounter.intValue += 1
    }

    companion object
}

@Composable
fun rememberWebViewState(): WebViewState =
    remember { WebViewState() }
