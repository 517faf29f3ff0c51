/*
 * Suspend callback that sends one BackIntent for the user to the view model. It does so only when
 * enabled is true and the current screen state is not yet handled, and it ignores the scope
 * argument.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class BackStateCollector(
    private val enabled: Boolean,
    private val viewModel: ElkViewModel,
    private val userInfo: ELKUserInfo,
    private val screenState: State<ScreenState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) {
            // Only dispatched while the current screen state is not yet handled
            if (!screenState.value.isHandled) {
                viewModel.dispatch(BackIntent(userInfo))
            }
        }
    }

}
