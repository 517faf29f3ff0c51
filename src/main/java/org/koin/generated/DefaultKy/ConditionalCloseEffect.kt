/*
 * Sends DataShow for the event only when shouldClose is true and the close state is not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

suspend fun ConditionalCloseEffect(shouldClose: Boolean, viewModel: ElkViewModel, event: ELKUserInfoMini, closeState: State<ELKState>) {
    if (shouldClose && !closeState.value.isLoading) {
        viewModel.dispatchElkEvent(DataShow(event))
    }
}
