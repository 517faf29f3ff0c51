/*
 * Maps a VelraRioViewModel state to its nullable isSwitchChanged flag, as a selector function.
 */
package dalrodex.today.promocode.presentation.info

import dalrodex.today.promocode.presentation.info.VelraRioViewModel.ViewState

internal object ButtonEnabledSelector : (ViewState) -> Boolean? {
    override fun invoke(viewState: ViewState): Boolean? = viewState.isSwitchChanged
}
