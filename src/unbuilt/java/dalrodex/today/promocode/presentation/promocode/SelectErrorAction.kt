/*
 * Function object that returns the nullable banner of a promocode tickets view state, unchanged.
 */
package dalrodex.today.promocode.presentation.promocode

import Lt.PromocodeList

internal object SelectErrorAction : (PromocodeTicketsViewModel.ViewState) -> PromocodeList.BannerTitle? {
    override fun invoke(state: PromocodeTicketsViewModel.ViewState): PromocodeList.BannerTitle? = state.banner
}
