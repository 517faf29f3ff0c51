/*
 * Dispatches ResetAction to the fragment's view model, which must be a CardSelectionState or the
 * cast throws.
 */
package app.payment

import spay.ui.OrderFragment

private class SendActionLambda(private val controller: OrderFragment) : () -> Unit {
	override fun invoke() {
		(controller.viewModel as CardSelectionState).dispatch(ResetAction)
	}
}
