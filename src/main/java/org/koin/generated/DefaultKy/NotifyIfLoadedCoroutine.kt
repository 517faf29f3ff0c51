/*
 * Dispatches DataShow for targetBranch only when navigateOnClose is set and the ELKState value is
 * not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

internal suspend fun ElkViewModel.notifyIfLoaded(
    navigateOnClose: Boolean,
    targetBranch: ELKSpacer,
    elkState: State<*>
) {
    if (!navigateOnClose) return
    val state = elkState.value as ELKState
    if (!state.isLoading) {
        dispatchElkEvent(DataShow(targetBranch))
    }
}
