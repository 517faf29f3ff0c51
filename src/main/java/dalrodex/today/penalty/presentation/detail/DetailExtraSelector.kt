/*
 * Selector that reads the view state's paymentMethod image, which may be null.
 */
package dalrodex.today.penalty.presentation.detail

import app.penalty2.TitledImage

internal object DetailExtraSelector : (PenaltyDetailViewModel.ViewState) -> TitledImage? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): TitledImage? =
        state.paymentMethod
}
