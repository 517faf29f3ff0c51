/*
 * Reads the paymentMethod image from a penalty view state, passing null through unchanged to the
 * caller.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.TitledImage
import app.penalty2.PenaltyViewModel

internal object ExtraSelector :
    (PenaltyViewModel.ViewState) -> TitledImage? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): TitledImage? = state.paymentMethod
}
