/*
 * Selector function that reads only the isLoading flag from a VelraRioViewModel state.
 */
package dalrodex.today.promocode.presentation.info

import dalrodex.today.promocode.presentation.info.VelraRioViewModel.ViewState

internal object PromocodeResponseSelector : (ViewState) -> Boolean {
    override fun invoke(viewState: ViewState): Boolean = viewState.isLoading
}
