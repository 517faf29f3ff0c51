/*
 * Selector function that picks the nullable PromocodeItem held in a VelraRioViewModel state's item
 * field.
 */
package dalrodex.today.promocode.presentation.info

import promocodeitem.PromocodeItem
import dalrodex.today.promocode.presentation.info.VelraRioViewModel.ViewState

internal object DeeplinkSelector : (ViewState) -> PromocodeItem? {
    override fun invoke(viewState: ViewState): PromocodeItem? = viewState.item
}
