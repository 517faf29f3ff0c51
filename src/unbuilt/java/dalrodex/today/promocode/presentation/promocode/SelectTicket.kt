/*
 * Function object that returns the nullable adapter items of a promocode tickets view state.
 */
package dalrodex.today.promocode.presentation.promocode

import Rt.PromocodeAdapterItems

internal object SelectTicket : (PromocodeTicketsViewModel.ViewState) -> PromocodeAdapterItems? {
    override fun invoke(state: PromocodeTicketsViewModel.ViewState): PromocodeAdapterItems? = state.items
}
