/*
 * Dispatches a DataShow event with the app data only once auto-click has started, a child has
 * loaded and loading has finished.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

internal suspend fun clickableEffect(
    autoClickStarted: Boolean,
    processor: ElkViewModel,
    appData: ElkDataModel,
    state: State<ELKState>
) {
    val localState = state.value

    if (localState.isAnyChildWasLoaded && autoClickStarted && !localState.isLoading) {
        processor.dispatchElkEvent(DataShow(appData))
    }
}
